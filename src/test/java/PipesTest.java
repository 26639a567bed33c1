/*
 * Tests the Pipes applet hosted in an AWT Frame, judging its painting by screen captures taken
 * with a Robot. Each test starts on a panel showing only its background colour, and ends with
 * stop, destroy and frame disposal in the order a host uses. The waitFor helper polls a condition
 * for up to about ten seconds before asserting it. Other tests drive the pipe streams directly,
 * slow down getGraphics in a subclass, or check Sinusoid's random shape.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PipesTest {
    Frame frame = new Frame();
    Pipes pipes = new Pipes();
    Robot robot;

    @Before
    public void show() throws Exception {
        robot = new Robot();
        pipes.setPreferredSize(new Dimension(200, 100));
        frame.add(pipes);
        frame.pack();
        frame.setVisible(true);
        pipes.init();
        int background = pipes.getBackground().getRGB();
        // Later pixel checks assume a blank panel, so this waits until every captured pixel has
        // the background colour.
        waitFor(() -> Arrays.stream(capture()).allMatch(rgb -> rgb == background));
    }

    @After
    public void close() {
        pipes.stop();
        pipes.destroy();
        frame.dispose();
    }

    int[] capture() {
        // The capture is taken at the panel's on-screen location, so the frame must already be
        // visible; the array holds width times height pixels, row by row.
        Rectangle r = new Rectangle(pipes.getLocationOnScreen(), pipes.getSize());
        return robot.createScreenCapture(r).getRGB(0, 0, r.width, r.height, null, 0, r.width);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 tries at 50 ms each gives about ten seconds, and the assert checks once more after
        // the loop.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    void waitForChange() throws InterruptedException {
        int[] before = capture();
        waitFor(() -> !Arrays.equals(before, capture()));
    }

    @Test
    public void startPaintsAndSecondStartKeepsRunningThreads() throws Exception {
        pipes.start();
        PushThread push = pipes.pushThread;
        PopThread pop = pipes.popThread;
        int background = pipes.getBackground().getRGB();
        waitFor(() -> Arrays.stream(capture()).anyMatch(rgb -> rgb != background));
        // A second start while threads are running must keep the same thread objects.
        pipes.start();
        assertSame(push, pipes.pushThread);
        assertSame(pop, pipes.popThread);
    }

    @Test
    public void stopHaltsPaintingAndStartResumesIt() throws Exception {
        pipes.start();
        waitForChange();
        pipes.stop();
        // Two captures taken 300 ms apart after stop must be identical.
        Thread.sleep(300);
        int[] stopped = capture();
        Thread.sleep(300);
        assertArrayEquals(stopped, capture());
        pipes.start();
        waitForChange();
    }

    @Test
    public void stopWaitsForAPaintInProgress() throws Exception {
        CountDownLatch painting = new CountDownLatch(1);
        AtomicBoolean painted = new AtomicBoolean();
        // PopThread calls getGraphics while holding the applet's lock, and this version sleeps
        // before setting painted, so painted is still false if stop returns without waiting for
        // the paint.
        Pipes slow = new Pipes() {
            public Graphics getGraphics() {
                painting.countDown();
                try { Thread.sleep(300); } catch (InterruptedException e) { }
                painted.set(true);
                return new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
            }
        };
        slow.init();
        slow.start();
        painting.await();
        slow.stop();
        assertTrue(painted.get());
    }

    @Test
    public void pushedShapesAreNotKeptByTheStreams() throws Exception {
        // The test reads from pin itself, so no PopThread competes for the objects.
        PushThread push = new PushThread(pipes.pout, pipes);
        push.start();
        ObjectInputStream ois = new ObjectInputStream(pipes.pin);
        WeakReference<Object> first = new WeakReference<>(ois.readObject());
        for (int i = 0; i < 3; i++) ois.readObject();
        push.stop();
        // The weak reference can clear only if no stream still holds the first object.
        waitFor(() -> { System.gc(); return first.get() == null; });
    }

    @Test(expected = java.io.IOException.class)
    public void destroyClosesPipe() throws Exception {
        pipes.destroy();
        pipes.pout.write(0);
    }

    @Test
    public void randomShapeHasOnePointPerPixelWithinOffsetAndAmplitude() {
        Sinusoid s = new Sinusoid();
        s.setRandomShape(new Dimension(200, 100));
        assertEquals(200, s.nPoints);
        for (int i = 0; i < 200; i++) {
            assertEquals(i, s.xPoints[i]);
            // With a height of 100, each y must lie strictly between -100 and 200.
            assertTrue(s.yPoints[i] > -100 && s.yPoints[i] < 200);
        }
        s.setRandomShape(new Dimension(0, 100));
        assertEquals(0, s.xPoints.length);
        assertEquals(0, s.yPoints.length);
    }
}
