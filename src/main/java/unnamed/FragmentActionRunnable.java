package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentActionRunnable implements Function0 {
    public final Fragment fragment;
    public final byte idx;

    public FragmentActionRunnable(Fragment fragment, byte idx) {
        this.idx = idx;
        this.fragment = fragment;
    }

    // Runs the action selected by idx against the held view.
    @Override
    public final Object invoke() {
        byte action = this.idx;
        Unit unit = Unit.INSTANCE;
        Fragment target = this.fragment;
        switch (action) {
            case 0:
                ce.g(target);
                return unit;
            case 1:
                target.G.D();
                return unit;
            case 2: {
                SparseArray<Parcelable> sparseArray = new SparseArray<>();
                // target.I is dereferenced directly, so a null view throws NullPointerException
                // here.
                target.I.saveHierarchyState(sparseArray);
                return sparseArray;
            }
            case 3:
                Fragment.h(target);
                return unit;
            case 4: {
                View view = target.I;
                target.M.invoke(view);
                return unit;
            }
            // Every idx above 4 lands here, and so does every negative byte value, and all of them
            // invoke L with the view.
            default: {
                View view = target.I;
                target.L.invoke(view);
                return unit;
            }
        }
    }
}
