package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.debug.DebugActivity;
import ru.dratatra.likerro.debug.domain.ui.DomainSettingsActivity;
import stubs.server.StubBackend;

/** N2: the debug menu's domain settings switch the backend domain (from the config's stage list) and restart the app. */
@RunWith(RobolectricTestRunner.class)
public class DomainSettingsTest {

    @Test
    public void pickedDomainIsStoredAndTheAppRestartsOnIt() throws Exception {
        StubBackend backend = AppStart.backend();
        AppStart.start();

        DebugActivity debug = AppStart.open(DebugActivity.class, new Intent());
        RecyclerView menu = debug.findViewById(R.id.rv);
        AppStart.click(menu.findViewHolderForAdapterPosition(0).itemView);
        Intent next = AppStart.nextStarted();
        assertEquals(DomainSettingsActivity.class.getName(), next.getComponent().getClassName());
        DomainSettingsActivity settings = AppStart.open(DomainSettingsActivity.class, next);
        AutoCompleteTextView domains = settings.findViewById(R.id.domain_drop);
        AppStart.waitFor(() -> domains.getAdapter() != null);
        assertTrue(!settings.findViewById(R.id.saveBtn).isEnabled());

        ListView list = new ListView(settings);
        list.setAdapter(domains.getAdapter());
        domains.getOnItemClickListener().onItemClick(list, null, 1, 1);
        assertTrue(settings.findViewById(R.id.saveBtn).isEnabled());
        AppStart.click(settings.findViewById(R.id.saveBtn));

        Intent restart = AppStart.nextStarted();
        assertEquals(WelcomeActivityExtended.class.getName(), restart.getComponent().getClassName());
        assertEquals(backend.domain().replace("127.0.0.1", "localhost"), Likerro.getDomain());
    }
}
