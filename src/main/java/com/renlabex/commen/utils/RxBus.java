/*
 * Delivers posted objects to subscribers grouped by a tag. Each register call makes a new
 * serialized PublishSubject, adds it to the tag's list in a map held by the single shared
 * instance, and returns it as the caller's Observable. post pushes the content to every subject in
 * the tag's list at that moment, so only subscribers registered before the post receive it.
 * unregister drops that subject and removes the tag once its list is empty.
 */
package com.renlabex.commen.utils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus by tag: post(tag, content) reaches every Observable registered under that tag.
 */
public class RxBus {

    /**
     * volatile lets the double-checked get hand every thread a fully built instance.
     */
    private static volatile RxBus sInstance;

    private final ConcurrentHashMap<Object, List<Subject<Object>>> mSubjects = new ConcurrentHashMap<>();

    public static RxBus get() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject<Object>> list = mSubjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            // If another thread stored a list for the same tag first, that list is used, so no
            // subject is lost.
            List<Subject<Object>> old = mSubjects.putIfAbsent(tag, list);
            if (old != null) {
                list = old;
            }
        }
        // Serialized so onNext calls from posts on several threads reach subscribers one at a
        // time.
        Subject<Object> subject = PublishSubject.create().toSerialized();
        list.add(subject);
        return (Observable<T>) (Observable<?>) subject;
    }

    public void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object>> list = mSubjects.get(tag);
        if (list != null) {
            // Removal matches the stored subject, so the Observable passed here must be the one
            // register returned.
            list.remove(observable);
            if (list.isEmpty()) {
                mSubjects.remove(tag);
            }
        }
    }

    public void post(Object tag, Object content) {
        List<Subject<Object>> list = mSubjects.get(tag);
        if (list != null) {
            for (Subject<Object> subject : list) {
                subject.onNext(content);
            }
        }
    }
}
