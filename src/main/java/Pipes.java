/*
 * Joins a PipedOutputStream to a PipedInputStream. start hands the output end to a low-priority
 * PushThread and the input end to a PopThread. Non-null thread fields mark running threads, and
 * stop halts both, clears the fields and rebuilds the pipe for the next start.
 */
import java.applet.Applet;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class Pipes extends Applet {
    PushThread pushThread = null;
    PopThread  popThread  = null;

    PipedOutputStream pout;
    PipedInputStream  pin;

    public String getAppletInfo() {
        return "Name: Pipes";
    }


    public void init() {
        try{
            pout = new PipedOutputStream();

            // The input end is connected to pout when it is built, so pout must exist first.
            pin  = new PipedInputStream(pout);
            }
        catch(IOException ex){
               System.out.println(ex.toString());
             }

    }


    public void destroy() {
         try{
              pout.close();
              pin.close();
            }
        catch(IOException ex){
              System.out.println(ex.toString());
             }
    }


    public void start() {
        if (pushThread == null) {
            pushThread = new PushThread(pout,this);
            pushThread.setPriority(Thread.MIN_PRIORITY);
            pushThread.start();
        }
        if (popThread == null) {
            popThread = new PopThread(pin,this);
            popThread.start();
        }
    }

    public synchronized void stop() {
        if (pushThread != null) {
            pushThread.stop();
            pushThread = null;
        }
        if (popThread != null) {
            popThread.stop();
            popThread = null;
        }
        // A pipe stays bound to the threads that last used it, so the next pair gets a fresh one.
        destroy();
        // Rebuilding refills pout and pin, which the next start passes to the new threads.
        init();
    }

}
