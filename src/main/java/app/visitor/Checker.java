/*
 * Guards the experimental visitor API by reading the minor_version field from the visitor's own
 * class file, found as a classpath resource.
 */
package app.visitor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

final class Checker {
    // The experimental API is only for visitors whose class file was compiled with preview features (minor_version 0xFFFF).
    static void checkExperimentalApi(ChainedVisitor visitor) throws IOException {
        // getClass gives the concrete subclass, so ChainedVisitorTest$Plain maps to
        // /app/visitor/ChainedVisitorTest$Plain.class.
        Class<?> type = visitor.getClass();
        String resource = "/" + type.getName().replace('.', '/') + ".class";
        try (InputStream stream = type.getResourceAsStream(resource)) {
            // try-with-resources skips close on a null resource, so a missing class file reaches
            // this explicit failure.
            if (stream == null) {
                throw new IllegalStateException("Cannot read the class file of " + type.getName()
                        + " to check that it may use the experimental API");
            }
            DataInputStream input = new DataInputStream(stream);
            // Skips the four-byte magic, so the next unsigned short is minor_version.
            input.readInt();
            if (input.readUnsignedShort() != 0xFFFF) {
                throw new IllegalStateException("The experimental API is only for classes compiled with preview features: "
                        + type.getName() + " is not");
            }
        }
    }
}
