/*
 * Fans analytics events out to registered IStatSendable providers, stored in a SparseArray keyed
 * by the STATS_PROVIDER ordinal. Each public send checks the event name on the caller's thread and
 * then queues the work on a pool of five threads; addProvider and removeProvider are queued there
 * too. Queued tasks are not run one after another, so their order is not guaranteed to match call
 * order. The synchronized _send variants loop over the registered providers and choose a
 * provider.send overload based on whether data or params are present.
 */
package ru.dratatra.likerro.utils.statistics;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.dratatra.likerro.models.VipActiveStateModel;
import ru.dratatra.likerro.models.VipActiveStateProvider;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class StatisticsManager {
    private static StatisticsManager mInstance = null;
    public static StatisticsManager getInstance() {
        if (mInstance == null) {
            mInstance = new StatisticsManager();
        }

        return mInstance;
    }

    /**
     * The key is the provider type's ordinal, so each type holds at most one provider.
     */
    private SparseArray<IStatSendable> mProviders;
    private ExecutorService mExecutorService;

    private StatisticsManager() {
        mProviders = new SparseArray<>();
        // With five workers, a send queued right after addProvider is not guaranteed to see the
        // new provider.
        mExecutorService = Executors.newFixedThreadPool(5);
    }

    public void addProvider(IStatSendable provider, IStatSendable.STATS_PROVIDER type) {
        mExecutorService.execute(() -> _addProvider(provider, type));
    }

    public void removeProvider(IStatSendable.STATS_PROVIDER type) {
        mExecutorService.execute(() -> _removeProvider(type));
    }

    public void send(String event) {
        // An empty data string later routes to the one-argument provider.send, as in send("open")
        // → send("open", "") → provider.send("open").
        send(event, "");
    }

    public void send(String event, String data) {
        // Null or empty event names are dropped before anything is queued.
        if (event == null || event.isEmpty()) {
            return;
        }

        mExecutorService.execute(() -> _send(null, event, data));
    }

    public void send(String event, Map<String, Object> params) {
        if (event == null || event.isEmpty()) {
            return;
        }

        mExecutorService.execute(() -> _send(null, event, params));
    }

    public void send(String event, String data, Map<String, Object> params) {
        if (event == null || event.isEmpty()) {
            return;
        }

        mExecutorService.execute(() -> _send(null, event, data, params));
    }

    public void send(IStatSendable.STATS_PROVIDER type, String event) {
        send(type, event, "");
    }

    public void send(IStatSendable.STATS_PROVIDER type, String event, String data) {
        if (event == null || event.isEmpty()) {
            return;
        }

        mExecutorService.execute(() -> _send(type, event, data));
    }

    public void send(IStatSendable.STATS_PROVIDER type, String event, Map<String, Object> params) {
        if (event == null || event.isEmpty()) {
            return;
        }

        mExecutorService.execute(() -> _send(type, event, params));
    }

    public void send(IStatSendable.STATS_PROVIDER type, String event, String data, Map<String, Object> params) {
        if (event == null || event.isEmpty()) {
            return;
        }

        mExecutorService.execute(() -> _send(type, event, data, params));
    }

    /**
     * This overload also carries source and paywallId. Its _send writes paywallId and the VIP
     * state into params before sending.
     */
    public void send(IStatSendable.STATS_PROVIDER type, String event, String data, Map<String, Object> params, String source, String paywallId) {
        if (event == null || event.isEmpty()) {
            return;
        }

        mExecutorService.execute(() -> _send(type, event, data, params, source, paywallId));
    }

    /**
     * With no params map given, the matching _send builds a map from source, paywallId and the VIP
     * state.
     */
    public void send(String event, String data, String source, String paywallId) {
        if (event == null || event.isEmpty()) {
            return;
        }

        mExecutorService.execute(() -> _send(null, event, data, source, paywallId));
    }

    private void _addProvider(IStatSendable provider, IStatSendable.STATS_PROVIDER type) {
        // A second provider of the same type is ignored; remove the first one to replace it.
        if (mProviders.get(type.ordinal()) != null) {
            return;
        }

        mProviders.put(type.ordinal(), provider);
    }

    private void _removeProvider(IStatSendable.STATS_PROVIDER type) {
        // Removing a type that is not registered does nothing.
        if (mProviders.get(type.ordinal()) == null) {
            return;
        }

        mProviders.remove(type.ordinal());
    }

    /**
     * Null or empty data calls send(event); anything else calls send(event, data).
     */
    synchronized private void _send(IStatSendable.STATS_PROVIDER type, String event, String data) {
        for (int i = 0; i < mProviders.size(); i++) {
            IStatSendable provider = mProviders.valueAt(i);
            // A provider added as null is stored by the SparseArray and skipped here.
            if(provider == null) {
                continue;
            }

            if(data == null || data.isEmpty()) {
                provider.send(event);
            }else {
                provider.send(event, data);
            }
        }
    }
    /**
     * Null or empty params fall back to send(event); otherwise send(event, params) is used.
     */
    synchronized private void _send(IStatSendable.STATS_PROVIDER type, String event, Map<String, Object> params) {
        for (int i = 0; i < mProviders.size(); i++) {
            IStatSendable provider = mProviders.valueAt(i);
            if(provider == null) {
                continue;
            }

            if(params == null || params.isEmpty()) {
                provider.send(event);
            }else {
                provider.send(event, params);
            }
        }
    }
    synchronized private void _send(IStatSendable.STATS_PROVIDER type, String event, String data, Map<String, Object> params) {
        for (int i = 0; i < mProviders.size(); i++) {
            IStatSendable provider = mProviders.valueAt(i);
            if(provider == null) {
                continue;
            }

            // Here only null data switches to the params-only overload. An empty string still goes
            // to send(event, data, params).
            if(data == null) {
                provider.send(event, params);
            }else {
                provider.send(event, data, params);
            }
        }
    }

    synchronized private void _send(IStatSendable.STATS_PROVIDER type, String event, String data, String source, String paywallId) {
        for (int i = 0; i < mProviders.size(); i++) {
            IStatSendable provider = mProviders.valueAt(i);
            if(provider == null) {
                continue;
            }

            // A fresh map is built for each provider, so changes one provider makes to it are not
            // seen by the next. The source and paywallId keys are added only when not null.
            HashMap<String, Object> params = new HashMap<>();
            if (source != null)
                params.put("source", source);
            if (paywallId != null)
                params.put("paywallId", paywallId);

            // The VIP status is read on the worker thread when the task runs, not when send was
            // called, and is added as "state" only when known.
            VipActiveStateModel vipActiveState = VipActiveStateProvider.getInstance().get();
            if (vipActiveState != null) {
                params.put("state", vipActiveState.getStatus());
            }

            if(data == null) {
                provider.send(event, params);
            }else {
                provider.send(event, data, params);
            }
        }
    }

    /**
     * paywallId and state are written into the caller's own params map, so the caller sees them
     * afterwards, and the same map is updated again for each provider.
     */
    synchronized private void _send(IStatSendable.STATS_PROVIDER type, String event, String data, Map<String, Object> params, String source, String paywallId) {
        for (int i = 0; i < mProviders.size(); i++) {
            IStatSendable provider = mProviders.valueAt(i);
            if(provider == null) {
                continue;
            }

            if (paywallId != null)
                params.put("paywallId", paywallId);

            VipActiveStateModel vipActiveState = VipActiveStateProvider.getInstance().get();
            if (vipActiveState != null) {
                params.put("state", vipActiveState.getStatus());
            }

            if(data == null) {
                provider.send(event, params);
            }else {
                provider.send(event, data, params);
            }
        }
    }

}
