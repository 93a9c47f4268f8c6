package io.nn.neun;

import static io.nn.neun.ApplicabilityType.*;
import static io.nn.neun.ExternalOverridability.OverridabilityResult.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;

import javax.ws.rs.RuntimeType;

import kotlin.Unit;
import org.glassfish.jersey.internal.ServiceFinder;
import org.glassfish.jersey.internal.inject.InjectionManager;
import org.glassfish.jersey.internal.spi.AutoDiscoverable;
import org.glassfish.jersey.model.internal.CommonConfig;
import org.glassfish.jersey.model.internal.ComponentBag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    // An interface instance answering the named methods with the given values.
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Object... answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(m.getName())) return answers[i + 1];
            }
            return m.getReturnType() == boolean.class ? false : null;
        });
    }

    @Test
    public void identityCacheReplacesByReferenceAndFindsClasses() {
        IdentityCache<Object, String> cache = new IdentityCache<>(2);
        assertFalse(cache.put("k", "a"));
        assertFalse(cache.put(new String("k"), "other key"));
        assertTrue(cache.put("k", "b"));
        assertEquals("b", cache.get("k"));
        cache.put(String.class, "class");
        assertSame(String.class, cache.findClassByName("java.lang.String"));
        assertNull(cache.findClassByName("k"));
    }

    @Test
    public void timeConversionsGoBothWays() {
        LocalDateValue date = TimeConversions.fromSqlDate(TimeConversions.toSqlDate(LocalDateValue.of(2024, 2, 29)));
        assertEquals("2024-2-29", date.getYear() + "-" + date.getMonth() + "-" + date.getDay());

        Timestamp stamp = TimeConversions.toTimestamp(InstantValue.ofEpochSecond(1_700_000_000L, 123_456_789));
        assertEquals(1_700_000_000_123L, stamp.getTime());
        assertEquals(123_456_789, TimeConversions.fromTimestamp(stamp).getNano());
        assertEquals("GMT+02:00", TimeConversions.toTimeZone(ZoneOffsetValue.of("+02:00", ZoneOffsetValue.SHORT_IDS)).getID());
        assertEquals("UTC", TimeConversions.toTimeZone(ZoneOffsetValue.of("Z", ZoneOffsetValue.SHORT_IDS)).getID());

        Calendar paris = new GregorianCalendar(TimeZone.getTimeZone("Europe/Paris"));
        Calendar copy = TimeConversions.toGregorianCalendar(TimeConversions.fromGregorianCalendar(paris));
        assertEquals(paris.getTimeZone().getID() + paris.getTimeInMillis(), copy.getTimeZone().getID() + copy.getTimeInMillis());
        // Too far from 1970 for a long of milliseconds.
        assertThrows(IllegalArgumentException.class, () -> TimeConversions.toJavaDate(InstantValue.ofEpochSecond(Long.MAX_VALUE / 999, 0)));
    }

    @Test
    public void hslBuilderReducesHueAndRejectsOutOfRangePercentages() {
        HslAdjustment.Builder builder = new HslAdjustment.Builder();
        assertTrue(builder.build().isNoOp(1, 1));
        assertEquals(5f, builder.setHue(725).build().hue, 0f);
        assertThrows(IllegalArgumentException.class, () -> builder.setSaturation(100.5f));
        assertThrows(IllegalArgumentException.class, () -> builder.setLightness(Float.NaN));
        assertFalse(builder.setHue(360).setLightness(100).build().isNoOp(1, 1));
        assertFalse(new HslAdjustment(360, 0, 0).isNoOp(1, 1));
    }

    private static NamedDescriptor named(String name, boolean member) {
        return fake(NamedDescriptor.class, "getName", new Identifier(name), "isClassMember", member);
    }

    @Test
    public void overridabilityJudgesOnlyNamedPairs() {
        OverridabilityChecker checker = new OverridabilityChecker();
        assertEquals(OVERRIDABLE, checker.checkOverridability(named("x", true), named("x", true), null));
        assertEquals(INCOMPATIBLE, checker.checkOverridability(named("x", true), named("x", false), null));
        assertEquals(UNKNOWN, checker.checkOverridability(named("x", false), named("x", false), null));
        assertEquals(UNKNOWN, checker.checkOverridability(named("x", true), named("y", true), null));
        assertEquals(UNKNOWN, checker.checkOverridability(new CallableDescriptor() {}, named("x", true), null));
    }

    private static SignatureParts parts(boolean enhancementEnabled, boolean strictness, ApplicabilityType type) {
        ContainerContext.Components components = fake(ContainerContext.Components.class,
                "getSettings", fake(ContainerContext.Settings.class, "isEnhancementEnabled", enhancementEnabled, "isStrictness", strictness),
                "getTypeEnhancementContext", (TypeEnhancementContext) annotation -> true);
        return new SignatureParts(null, false, fake(ContainerContext.class, "getComponents", components), type, false);
    }

    @Test
    public void shouldEnhanceChecksInOrder() {
        MigrationAnnotation migration = () -> true;
        ValueParameterAnnotation withDefault = () -> true;
        ValueParameterAnnotation noDefault = () -> false;
        SimpleType flexible = fake(SimpleType.class, "isFlexible", true);
        assertTrue(parts(true, true, VALUE_PARAMETER).shouldEnhance(migration, null));
        assertTrue(parts(false, true, VALUE_PARAMETER).shouldEnhance(withDefault, null));
        assertFalse(parts(true, false, VALUE_PARAMETER).shouldEnhance(withDefault, null));
        assertFalse(parts(false, false, VALUE_PARAMETER).shouldEnhance(noDefault, null));
        assertTrue(parts(false, false, TYPE_PARAMETER_BOUNDS).shouldEnhance(noDefault, null));
        assertTrue(parts(true, false, VALUE_PARAMETER).shouldEnhance(noDefault, flexible));
        assertFalse(parts(true, true, VALUE_PARAMETER).shouldEnhance(noDefault, flexible));
    }

    @Test
    public void equalTypesAreSubtypesOfEachOther() {
        SimpleType number = fake(SimpleType.class);
        SimpleType integer = fake(SimpleType.class);
        ContainerContext.TypeChecker checker = (sub, sup) -> sub == sup || (sub == integer && sup == number);
        SignatureParts parts = new SignatureParts(null, false, fake(ContainerContext.class, "getComponents",
                fake(ContainerContext.Components.class, "getTypeCheckerContext", checker)), VALUE_PARAMETER, false);
        assertTrue(parts.isEqualTypes(integer, integer));
        assertFalse(parts.isEqualTypes(integer, number));
        assertFalse(parts.isEqualTypes(number, integer));
    }

    @Test
    public void featureIsRegisteredOnceAndOnlyWhenEnabled() {
        int[] registrations = {0};
        CommonConfig config = new CommonConfig(RuntimeType.SERVER, ComponentBag.INCLUDE_ALL) {
            @Override
            public CommonConfig register(Class<?> componentClass) {
                registrations[0]++;
                return super.register(componentClass);
            }
        };
        new FeatureAutoDiscoverer().configure(config);
        new FeatureAutoDiscoverer().configure(config);
        assertTrue(config.isRegistered(AutoRegisteredFeature.class));
        assertEquals(1, registrations[0]);

        CommonConfig off = new CommonConfig(RuntimeType.SERVER, ComponentBag.INCLUDE_ALL);
        FeatureAutoDiscoverer.enabled = false;
        new FeatureAutoDiscoverer().configure(off);
        FeatureAutoDiscoverer.enabled = true;
        assertFalse(off.isRegistered(AutoRegisteredFeature.class));

        // Jersey's own lookup: the AutoDiscoverable services on the class path configure a new configuration.
        CommonConfig discovered = new CommonConfig(RuntimeType.SERVER, ComponentBag.INCLUDE_ALL);
        discovered.configureAutoDiscoverableProviders(fake(InjectionManager.class), Arrays.asList(ServiceFinder.find(AutoDiscoverable.class).toArray()), false);
        assertTrue(discovered.isRegistered(AutoRegisteredFeature.class));
    }

    @Test
    public void lockFactoryGivesTheInterruptibleKindOnlyWithBothArguments() throws Exception {
        assertFalse(Lock.CREATOR.create(() -> { }, null) instanceof InterruptibleLock);
        LockWrapper plain = Lock.CREATOR.create(null, null);
        plain.lock();
        plain.unlock();
        InterruptedException[] handled = {null};
        LockWrapper lock = Lock.CREATOR.create(() -> { throw new CancellationException(); }, e -> {
            handled[0] = e;
            return Unit.INSTANCE;
        });
        assertTrue(lock instanceof InterruptibleLock);
        Thread holder = new Thread(lock::lock);
        holder.start();
        holder.join();
        // Busy (held by the other thread): the cancellation check runs while waiting and ends it.
        assertThrows(CancellationException.class, lock::lock);
        Thread.currentThread().interrupt();
        lock.lock();
        assertNotNull(handled[0]);
    }

    @Test
    public void delegatingContextCopiesAroundANewDelegate() {
        Delegate other = new Delegate() {};
        DelegatingContext context = new DelegatingContext(new Delegate() {});
        DelegatingContext copy = context.withDelegate(other);
        assertNotSame(context, copy);
        assertSame(other, copy.delegate);
        assertFalse(copy.isTrackable());
    }
}
