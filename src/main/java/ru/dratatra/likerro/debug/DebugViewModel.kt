/*
 * An empty ViewModel with no state or logic.
 */
package ru.dratatra.likerro.debug

import androidx.lifecycle.ViewModel

class DebugViewModel : ViewModel() {

}
