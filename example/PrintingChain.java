/*
 * Builds a two-link visitor chain that prints each class event as it passes through. main puts
 * "first" in front of "second", which has no delegate, and sends it the events of one class. It
 * then sends visitNestHost at an older API value and expects an UnsupportedOperationException.
 */
import app.visitor.ChainedVisitor;
import app.visitor.FieldVisitor;
import app.visitor.MethodVisitor;

// Run after the build: java -cp target/classes example/PrintingChain.java
public class PrintingChain {
    /**
     * Each override prints its label and the event, then calls the inherited method, which passes
     * the event on to the delegate. Printing before that call puts the "first" line ahead of the
     * "second" line for each event.
     */
    static class Printer extends ChainedVisitor {
        private final String label;

        Printer(String label, int api, ChainedVisitor delegate) throws Throwable {
            super(api, delegate);
            this.label = label;
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName,
                String[] interfaces) throws Exception {
            System.out.println(label + " visit " + name + " extends " + superName);
            super.visit(version, access, name, signature, superName, interfaces);
        }

        @Override
        public void visitSource(String source, String debug) throws Exception {
            System.out.println(label + " visitSource " + source);
            super.visitSource(source, debug);
        }

        @Override
        public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value)
                throws Throwable {
            System.out.println(label + " visitField " + name + " " + descriptor);
            // Returns whatever the inherited call yields, so a sub-visitor made at the end of the
            // chain comes back to the caller unchanged.
            return super.visitField(access, name, descriptor, signature, value);
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                String[] exceptions) throws Throwable {
            System.out.println(label + " visitMethod " + name + descriptor);
            return super.visitMethod(access, name, descriptor, signature, exceptions);
        }

        @Override
        public void visitEnd() {
            System.out.println(label + " visitEnd");
            super.visitEnd();
        }
    }

    public static void main(String[] args) throws Throwable {
        // The inner Printer has a null delegate, and the tests expect a chain ending that way to
        // return null from visitField and visitMethod, so both "returned" lines below print null.
        ChainedVisitor chain = new Printer("first", 589824, new Printer("second", 589824, null));
        chain.visit(61, 0x21, "demo/Point", null, "java/lang/Object", null);
        chain.visitSource("Point.java", null);
        System.out.println("visitField returned " + chain.visitField(2, "x", "I", null, null));
        System.out.println("visitMethod returned " + chain.visitMethod(1, "getX", "()I", null, null));
        chain.visitEnd();
        try {
            // 393216 is one step below 458752, the lowest API value at which the tests expect
            // visitNestHost to be accepted.
            new Printer("old", 393216, null).visitNestHost("demo/Outer");
        } catch (UnsupportedOperationException refused) {
            System.out.println("visitNestHost refused at API 393216: " + refused);
        }
    }
}
