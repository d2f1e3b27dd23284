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
import function.Function1;
import function.Function2;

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
        Function1<String, Integer> length = String::length;
        Function2<Integer, Integer, Integer> sum = Integer::sum;
        assertEquals(Integer.valueOf(3), length.e("abc"));
        assertEquals(Integer.valueOf(5), sum.h(2, 3));
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), VersionHelper.getVersionString());
    }
}
