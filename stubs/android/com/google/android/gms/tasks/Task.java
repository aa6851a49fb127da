// Stand-in for the Play services Task (not served by the Maven registry): an already finished task.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult mResult;
    private final Exception mException;

    Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public Exception getException() {
        return mException;
    }

    public TResult getResult() {
        if (mException != null) {
            throw new RuntimeException(mException);
        }
        return mResult;
    }

    // The task is already complete, so the listener is called at once.
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
