/*
 * Enumerates mediator kinds, each carrying a fixed integer id set by its constructor and read back
 * through getId.
 */
package ru.dratatra.likerro.mediation.mediators;

public enum MediatorsType {
    MEDIATOR_FS(1),
    MEDIATOR_IRON_SOURCE(3),
    MEDIATOR_ADMOB_INTERSTITIAL(4),
    MEDIATOR_ADMOB_NATIVE(5);

    private int id;

    MediatorsType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }


}
