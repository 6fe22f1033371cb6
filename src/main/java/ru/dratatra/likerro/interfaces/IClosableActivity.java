package ru.dratatra.likerro.interfaces;

/**
 * Интерфейс, дающий возможность закрыть активити
 */
public interface IClosableActivity {
    /**
     * Закрыть активити, в которой виден текущий фрагмент
     */
    void close();
}
