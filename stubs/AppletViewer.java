// A plain stand-in for the applet host (a browser, or the JDK's applet viewer): it shows the applet
// in a window and calls init, start, stop and destroy on it as a host does.
// Arguments, as an applet tag gives them: the applet's class name, width and height.
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

@SuppressWarnings("removal")
public class AppletViewer {
    public static void main(String[] args) throws Exception {
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        applet.setPreferredSize(new Dimension(Integer.parseInt(args[1]), Integer.parseInt(args[2])));
        Frame frame = new Frame(applet.getAppletInfo());
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                applet.init();
                applet.start();
            }
            public void windowIconified(WindowEvent e) {
                applet.stop();
            }
            public void windowDeiconified(WindowEvent e) {
                applet.start();
            }
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
    }
}
