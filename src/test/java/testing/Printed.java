/*
 * Acts as a JUnit rule that, before each test, replaces System.out with a stream that copies every
 * byte into an in-memory buffer and to the previous System.out. After the test it puts the
 * previous stream back, and text() returns everything captured so far.
 */
package testing;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.rules.ExternalResource;

/** Keeps what the code and the stand-ins print during a test, still passing it on to the console. */
public class Printed extends ExternalResource {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private PrintStream console;

    @Override
    protected void before() {
        // The previous stream is kept so that after() can restore it and the copy writes to the
        // real console, not back into itself.
        console = System.out;
        OutputStream both = new OutputStream() {
            @Override
            public void write(int b) {
                buffer.write(b);
                console.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                // Overriding the bulk write passes whole arrays on to both targets instead of one
                // byte at a time.
                buffer.write(b, off, len);
                console.write(b, off, len);
            }
        };
        // Autoflush pushes printed lines through at once, so text() sees them as soon as println
        // returns.
        System.setOut(new PrintStream(both, true));
    }

    @Override
    protected void after() {
        System.setOut(console);
    }

    public String text() {
        return buffer.toString();
    }
}
