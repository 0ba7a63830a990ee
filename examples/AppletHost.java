// Stands in for the browser or appletviewer that hosted the applet: no applet host runs on
// current Java, so this does the host's part. It gives a fresh fourchettes the page's parameters
// (the name=value arguments) through an AppletStub, calls init() and start(), and shows it.
// After the build, from the project root:
//   java -cp target/classes examples/AppletHost.java p=0.25 n=400
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletHost {
	public static void main(String[] args) {
		Map<String, String> parametres = new HashMap<>();
		for (String a : args) {
			int i = a.indexOf('=');
			if (i > 0) parametres.put(a.substring(0, i), a.substring(i + 1));
		}

		fourchettes applet = new fourchettes();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return parametres.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) {}
		});
		applet.init();
		applet.start();

		Frame f = new Frame(applet.getAppletInfo());
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent ev) { System.exit(0); }
		});
		f.add(applet);
		f.setSize(600, 320);
		f.setVisible(true);
	}
}
