/*
 * Subclass of androidx FileProvider with no added behaviour.
 */
package ru.dratatra.likerro.providers;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
    public AppFileProvider() {
        super();
    }
}
