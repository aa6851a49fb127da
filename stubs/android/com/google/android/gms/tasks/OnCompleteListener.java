// Stand-in for the Play services OnCompleteListener (not served by the Maven registry).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
