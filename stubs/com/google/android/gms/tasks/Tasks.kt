/*
 * Stand-in: Play services Tasks (com.google.android.gms.tasks): Task, Tasks, Continuation,
 * OnCompleteListener; a task completes once, and its listeners run on completion.
 */
package com.google.android.gms.tasks

import java.util.concurrent.Callable
import java.util.concurrent.Executor

fun interface Continuation<T, R> { fun then(task: Task<T>): R }
fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }

open class Task<T> {
    private var done = false
    private var value: T? = null
    private var error: Exception? = null
    private val listeners = ArrayList<() -> Unit>()

    val isComplete: Boolean @Synchronized get() = done
    val isSuccessful: Boolean @Synchronized get() = done && error == null
    val exception: Exception? @Synchronized get() = error
    /**
     * Before completion this gives null here, where Play services throws IllegalStateException; a
     * failure comes wrapped in a plain RuntimeException, not in RuntimeExecutionException as in
     * Play services.
     */
    val result: T @Synchronized get() = if (error != null) throw RuntimeException(error) else value as T

    fun complete(v: T?, e: Exception?): Boolean {
        val run = synchronized(this) {
            if (done) return false
            done = true; value = v; error = e
            listeners.toList().also { listeners.clear() }
        }
        run.forEach { it() }
        return true
    }

    private fun whenDone(executor: Executor?, action: () -> Unit) {
        val now = synchronized(this) { if (!done) listeners.add { if (executor == null) action() else executor.execute(action) }; done }
        if (now) if (executor == null) action() else executor.execute(action)
    }

    /**
     * In this stub the listener runs on the completing or calling thread, while Play services runs
     * it on the main thread.
     */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply { whenDone(null) { listener.onComplete(this) } }
    fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T> = apply { whenDone(executor) { listener.onComplete(this) } }

    fun <R> continueWith(executor: Executor, continuation: Continuation<T, R>): Task<R> {
        val next = Task<R>()
        whenDone(executor) { try { next.complete(continuation.then(this), null) } catch (e: Exception) { next.complete(null, e) } }
        return next
    }

    fun <R> continueWithTask(executor: Executor, continuation: Continuation<T, Task<R>>): Task<R> {
        val next = Task<R>()
        whenDone(executor) {
            try {
                continuation.then(this).addOnCompleteListener { t -> next.complete(if (t.isSuccessful) t.result else null, t.exception) }
            } catch (e: Exception) { next.complete(null, e) }
        }
        return next
    }
}

object Tasks {
    @JvmStatic fun <T> forResult(value: T): Task<T> = Task<T>().apply { complete(value, null) }
    @JvmStatic fun <T> forException(e: Exception): Task<T> = Task<T>().apply { complete(null, e) }
    @JvmStatic fun <T> call(executor: Executor, callable: Callable<T>): Task<T> {
        val task = Task<T>()
        executor.execute { try { task.complete(callable.call(), null) } catch (e: Exception) { task.complete(null, e) } }
        return task
    }
}
