package io.channel.plugin.android.store.state

import rx.Observable
import rx.subjects.BehaviorSubject

open class State<E>(initialValue: E) {

    private val subject: BehaviorSubject<E> = BehaviorSubject.create(initialValue)

    open fun get(): E = subject.value

    open fun set(value: E) {
        subject.onNext(value)
    }

    // emits the current value on subscribe, then every change
    fun observable(): Observable<E> = subject
}
