/* Stand-in: Play services Tasks' TaskCompletionSource, only as a type. */
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
}
