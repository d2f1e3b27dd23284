/*
 * Builds a Firebase ComponentRuntime with library version components and the UserAgentPublisher
 * component. It then checks that the user agent joins name/version pairs with spaces, shows a pair
 * published twice only once, and appends versions registered in the shared LibraryRegistrar after
 * the runtime was built. It also checks the Kotlin version helper.
 */
package libversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionComponentTest {

    @Test
    public void publishedVersionsMakeTheUserAgent() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(LibraryVersionComponent.libraryVersion("lib-a", "1.0"))
                .addComponent(LibraryVersionComponent.component("lib-b", Context::getPackageName))
                .addComponent(LibraryVersionComponent.libraryVersion("lib-a", "1.0"))
                .addComponent(UserAgentPublisher.component())
                .build();
        UserAgentProvider provider = runtime.get(UserAgentProvider.class);
        // This is registered after the provider was obtained, yet the user agent built next
        // includes it, so the registrar is read when getUserAgent runs.
        LibraryRegistrar.getInstance().registerVersion("late", "3");

        String userAgent = provider.getUserAgent();
        // The same version published twice shows once.
        assertEquals(3, userAgent.split(" ").length);
        assertEquals(new HashSet<>(Arrays.asList("lib-a/1.0", "lib-b/ads.view", "late/3")),
                new HashSet<>(Arrays.asList(userAgent.split(" "))));
        assertTrue(userAgent.endsWith(" late/3"));
        // The shared registrar holds only the late entry, because versions published as components
        // are not added to it.
        assertEquals(Collections.singleton(LibraryVersion.create("late", "3")),
                LibraryRegistrar.getInstance().getLibraries());
        // A LinkedHashSet keeps insertion order, so the exact output of the direct constructor can
        // be checked, and the fresh registrar adds nothing to it.
        Set<LibraryVersion> versions = new LinkedHashSet<>(Arrays.asList(
                LibraryVersion.create("lib-a", "1.0"), LibraryVersion.create("lib-b", "2")));
        assertEquals("lib-a/1.0 lib-b/2",
                new UserAgentPublisher(versions, new LibraryRegistrar()).getUserAgent());
    }

    @Test
    public void kotlinFunctionsAndVersion() {
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), VersionHelper.getVersionString());
    }
}
