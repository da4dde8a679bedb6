/*
 * Tests ChainedVisitor's checks on its API value, its forwarding of class events through a chain,
 * and its refusal of events newer than the chosen API. Plain overrides nothing, so it runs only
 * inherited behavior. Recorder sits at the end of a chain, logs each event as a string and returns
 * sub-visitors of its own, so the test can check by identity what comes back. PATH and ATTRIBUTE
 * are shared sentinels compared by reference. The gated table pairs each event with the lowest API
 * value at which the test expects it to be accepted.
 */
package app.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ChainedVisitorTest {
    /**
     * Adds no overrides, so every call on it runs the inherited code under test.
     */
    static class Plain extends ChainedVisitor {
        Plain(int api, ChainedVisitor delegate) throws Throwable {
            super(api, delegate);
        }
    }

    // A last link of the chain that records each event and returns sub-visitors of its own.
    static class Recorder extends ChainedVisitor {
        /**
         * One entry per event in arrival order, each in Arrays.deepToString form, which the final
         * assertEquals compares against.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Each sub-visitor is a distinct anonymous instance, so assertSame proves that the exact
         * object came back through the chain.
         */
        final ModuleVisitor module = new ModuleVisitor() {};
        final AnnotationVisitor annotation = new AnnotationVisitor() {};
        final AnnotationVisitor typeAnnotation = new AnnotationVisitor() {};
        final RecordComponentVisitor recordComponent = new RecordComponentVisitor() {};
        final FieldVisitor field = new FieldVisitor() {};
        final MethodVisitor method = new MethodVisitor() {};

        /**
         * 589824 is the highest accepted non-experimental value, so a Recorder can take every
         * gated event; it has no delegate.
         */
        Recorder() throws Throwable {
            super(589824);
        }

        /**
         * Varargs packs the event into one array; deepToString expands nested String[] arguments,
         * so interfaces {"a/I"} prints as [a/I] and null as null.
         */
        private void record(Object... event) {
            events.add(Arrays.deepToString(event));
        }

        @Override public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            record("visit", version, access, name, signature, superName, interfaces);
        }
        @Override public void visitSource(String source, String debug) {
            record("visitSource", source, debug);
        }
        @Override public ModuleVisitor visitModule(String name, int access, String version) {
            record("visitModule", name, access, version);
            return module;
        }
        @Override public void visitNestHost(String nestHost) {
            record("visitNestHost", nestHost);
        }
        @Override public void visitOuterClass(String owner, String name, String descriptor) {
            record("visitOuterClass", owner, name, descriptor);
        }
        @Override public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            record("visitAnnotation", descriptor, visible);
            return annotation;
        }
        @Override public AnnotationVisitor visitTypeAnnotation(int typeRef, TypePath typePath, String descriptor, boolean visible) {
            // Logs whether the identical PATH instance arrived rather than printing the object, so
            // the expected line stays fixed.
            record("visitTypeAnnotation", typeRef, typePath == PATH, descriptor, visible);
            return typeAnnotation;
        }
        @Override public void visitAttribute(Attribute attribute) {
            record("visitAttribute", attribute == ATTRIBUTE);
        }
        @Override public void visitNestMember(String nestMember) {
            record("visitNestMember", nestMember);
        }
        @Override public void visitPermittedSubclass(String permittedSubclass) {
            record("visitPermittedSubclass", permittedSubclass);
        }
        @Override public void visitInnerClass(String name, String outerName, String innerName, int access) {
            record("visitInnerClass", name, outerName, innerName, access);
        }
        @Override public RecordComponentVisitor visitRecordComponent(String name, String descriptor, String signature) {
            record("visitRecordComponent", name, descriptor, signature);
            return recordComponent;
        }
        @Override public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
            record("visitField", access, name, descriptor, signature, value);
            return field;
        }
        @Override public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
            record("visitMethod", access, name, descriptor, signature, exceptions);
            return method;
        }
        @Override public void visitEnd() {
            record("visitEnd");
        }
    }

    /**
     * Shared single instances, so Recorder can confirm by == that the chain passed them on
     * unchanged.
     */
    static final TypePath PATH = new TypePath();
    static final Attribute ATTRIBUTE = new Attribute();

    /**
     * Lets the gated table hold each call as a lambda that can be sent to two visitors in turn;
     * throws Throwable so lambdas may call methods that declare checked exceptions.
     */
    interface Event {
        void sendTo(ChainedVisitor visitor) throws Throwable;
    }

    @Test
    public void acceptsTheListedApiVersionsAndRefusesOthers() throws Throwable {
        // The six accepted values step by 65536, from 262144 up to 589824.
        for (int api : new int[] {262144, 327680, 393216, 458752, 524288, 589824}) {
            new Plain(api, null);
        }
        try {
            // 589825 is one above the highest listed value; the test expects an
            // IllegalArgumentException whose message ends with that value.
            new Plain(589825, null);
            fail("589825 accepted");
        } catch (IllegalArgumentException refused) {
            assertTrue(refused.getMessage().endsWith("589825"));
        }
        try {
            // The test treats 17432576 as the experimental API; Plain was not compiled with
            // preview features, so Checker is expected to refuse it with a message naming the
            // class.
            new Plain(17432576, null);
            fail("experimental API accepted for a class compiled without preview features");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage().contains(Plain.class.getName()));
        }
    }

    @Test
    public void handsEveryEventDownTheChainAndReturnsTheDelegatesSubVisitors() throws Throwable {
        Recorder last = new Recorder();
        // Two Plain links stand before Recorder, so each event must cross an intermediate link
        // before being logged.
        ChainedVisitor first = new Plain(589824, new Plain(589824, last));
        // 0x10021 is logged as 65569 because deepToString prints numbers in decimal.
        first.visit(61, 0x10021, "a/B", "sig", "java/lang/Object", new String[] {"a/I"});
        first.visitSource("B.java", "debug");
        assertSame(last.module, first.visitModule("mod", 32, "1.0"));
        first.visitNestHost("a/Host");
        first.visitOuterClass("a/Outer", "run", "()V");
        assertSame(last.annotation, first.visitAnnotation("La/A;", true));
        assertSame(last.typeAnnotation, first.visitTypeAnnotation(22, PATH, "La/T;", false));
        first.visitAttribute(ATTRIBUTE);
        first.visitNestMember("a/Member");
        first.visitPermittedSubclass("a/Sub");
        first.visitInnerClass("a/B$In", "a/B", "In", 8);
        assertSame(last.recordComponent, first.visitRecordComponent("x", "I", null));
        // 7L is boxed to a Long and prints as 7 in the expected list.
        assertSame(last.field, first.visitField(2, "f", "J", null, 7L));
        assertSame(last.method, first.visitMethod(1, "m", "()V", null, new String[] {"java/io/IOException"}));
        first.visitEnd();
        // The expected list follows call order exactly, so forwarding must neither drop, repeat
        // nor reorder events.
        assertEquals(Arrays.asList(
                "[visit, 61, 65569, a/B, sig, java/lang/Object, [a/I]]",
                "[visitSource, B.java, debug]",
                "[visitModule, mod, 32, 1.0]",
                "[visitNestHost, a/Host]",
                "[visitOuterClass, a/Outer, run, ()V]",
                "[visitAnnotation, La/A;, true]",
                "[visitTypeAnnotation, 22, true, La/T;, false]",
                "[visitAttribute, true]",
                "[visitNestMember, a/Member]",
                "[visitPermittedSubclass, a/Sub]",
                "[visitInnerClass, a/B$In, a/B, In, 8]",
                "[visitRecordComponent, x, I, null]",
                "[visitField, 2, f, J, null, 7]",
                "[visitMethod, 1, m, ()V, null, [java/io/IOException]]",
                "[visitEnd]"), last.events);

        // With a null delegate, each method that returns a sub-visitor is expected to return null
        // rather than throw.
        ChainedVisitor lone = new Plain(589824, null);
        assertNull(lone.visitModule("mod", 0, null));
        assertNull(lone.visitAnnotation("La/A;", true));
        assertNull(lone.visitTypeAnnotation(0, PATH, "La/T;", true));
        assertNull(lone.visitRecordComponent("x", "I", null));
        assertNull(lone.visitField(0, "f", "I", null, null));
        assertNull(lone.visitMethod(0, "m", "()V", null, null));
    }

    @Test
    public void refusesEventsNewerThanTheApiVersion() throws Throwable {
        // Each row gives the lowest API value expected to accept the event; visit is gated here
        // through access flag 0x10000 with java/lang/Record as superclass.
        Object[][] gated = {
            {524288, (Event) v -> v.visit(60, 0x10000, "a/R", null, "java/lang/Record", null)},
            {393216, (Event) v -> v.visitModule("mod", 0, null)},
            {458752, (Event) v -> v.visitNestHost("a/Host")},
            {458752, (Event) v -> v.visitNestMember("a/Member")},
            {327680, (Event) v -> v.visitTypeAnnotation(0, PATH, "La/T;", true)},
            {589824, (Event) v -> v.visitPermittedSubclass("a/Sub")},
            {524288, (Event) v -> v.visitRecordComponent("x", "I", null)},
        };
        for (Object[] row : gated) {
            int api = (Integer) row[0];
            Event event = (Event) row[1];
            // A fresh Recorder per row keeps each row's event count separate.
            Recorder last = new Recorder();
            try {
                // api - 65536 is the next lower listed value, for example 458752 - 65536 = 393216
                // for visitNestHost; the empty Recorder afterwards shows the refusal happened
                // before anything was forwarded.
                event.sendTo(new Plain(api - 65536, last));
                fail("event accepted below API " + api);
            } catch (UnsupportedOperationException refused) {
                assertTrue(last.events.isEmpty());
            }
            // The same Recorder at exactly the gated value must log one event, proving the earlier
            // refused call left nothing behind.
            event.sendTo(new Plain(api, last));
            assertEquals(1, last.events.size());
        }
    }
}
