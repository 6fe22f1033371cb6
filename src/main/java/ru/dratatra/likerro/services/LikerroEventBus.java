/*
 * Works as a lazily created singleton event bus that delivers each event in two ways. It first
 * calls the registered observers synchronously in registration order, then pushes the event into
 * an RxJava BehaviorSubject, which replays the latest event to each new subscriber.
 */
package ru.dratatra.likerro.services;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class LikerroEventBus {

    private static LikerroEventBus instance;

    private BehaviorSubject<LikerroEventObject> queue = BehaviorSubject.create();

    private List<ILKEventsObserver> observers;

    public static LikerroEventBus getInstance() {
        if (LikerroEventBus.instance == null) {
            LikerroEventBus.instance = new LikerroEventBus();
        }

        return LikerroEventBus.instance;
    }

    private LikerroEventBus() {
        observers = new ArrayList<>();
    }

    /**
     * clearQueue replaces the subject instead of emptying it, so existing subscribers stay on the
     * old subject and must subscribe again to see later events.
     */
    public BehaviorSubject<LikerroEventObject> getSweetBusQueue() {
        return queue;
    }

    public void clearQueue() {
        queue = BehaviorSubject.create();
    }

    public void registerObserver(ILKEventsObserver observer) {
        // Duplicates are ignored, so an observer registered twice is still notified once per
        // event.
        if (observers.contains(observer)) {
            return;
        }

        observers.add(observer);
    }

    public void removeObserver(ILKEventsObserver observer) {
        if (!observers.contains(observer)) {
            return;
        }

        observers.remove(observer);
    }

    public void removeAll() {
        observers.clear();
    }

    public void notify(LikerroEventObject object) {

        // The observers are notified before the queue, and because this is a plain ArrayList
        // iteration, an observer that registers or removes observers from inside notify triggers a
        // ConcurrentModificationException.
        for (ILKEventsObserver observer : observers) {
            observer.notify(object);
        }

        queue.onNext(object);
    }

}
