package libversion;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import components.Component;
import components.ComponentContainer;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionComponentTest {

    @Test
    public void publishedVersionsMakeTheUserAgent() {
        Context context = RuntimeEnvironment.getApplication();
        Set<Object> versions = new LinkedHashSet<>();
        ComponentContainer container = new ComponentContainer() {
            @Override
            public <T> T a(Class<T> type) {
                return type.cast(context);
            }

            @SuppressWarnings("unchecked")
            @Override
            public <T> Set<T> d(Class<T> type) {
                return (Set<T>) versions;
            }
        };
        for (Component<?> component : Arrays.asList(
                LibraryVersionComponent.libraryVersion("lib-a", "1.0"),
                LibraryVersionComponent.component("lib-b", Context::getPackageName),
                LibraryVersionComponent.libraryVersion("lib-a", "1.0"))) {
            assertEquals(LibraryVersion.class, component.getType());
            versions.add(component.create(container));
        }
        Component<UserAgentProvider> publisher = UserAgentPublisher.component();
        assertEquals(UserAgentProvider.class, publisher.getType());
        UserAgentProvider provider = publisher.create(container);
        LibraryRegistrar.getInstance().registerVersion("late", "3");

        assertEquals("lib-a/1.0 lib-b/ads.view late/3", provider.getUserAgent());
        assertEquals(Collections.singleton(LibraryVersion.create("late", "3")),
                LibraryRegistrar.getInstance().getLibraries());
        assertEquals("lib-a/1.0 lib-b/ads.view",
                new UserAgentPublisher((Set) versions, new LibraryRegistrar()).getUserAgent());
    }

    @Test
    public void kotlinFunctionsAndVersion() {
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), VersionHelper.getVersionString());
    }
}
