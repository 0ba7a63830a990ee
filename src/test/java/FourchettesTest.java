/*
 * Tests fourchettes in two ways: lancer runs its main and takes the applet from the showing frame
 * titled Fourchette, while page builds a bare applet fed by a parameter map and calls only init.
 * The ok helper fills both text fields and fires the Ok button, so tests check how typed p and n
 * are parsed, clamped or rejected.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class FourchettesTest {
	Frame fenetre;

	// Lance le programme comme main() et rend l'applet de sa fenêtre, une fois peinte.
	fourchettes lancer() throws Exception {
		fourchettes.main(new String[0]);
		// Waits until the window is shown and painted, so the frame search and the image check see
		// it.
		new Robot().waitForIdle();
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getTitle().equals("Fourchette")) fenetre = f;
		return (fourchettes) fenetre.getComponent(0);
	}

	static void ok(fourchettes a, String p, String n) {
		a.tp.setText(p);
		a.tn.setText(n);
		// dispatchEvent delivers the event on this thread, so p and n are updated before the
		// caller asserts.
		a.ok.dispatchEvent(new ActionEvent(a.ok, ActionEvent.ACTION_PERFORMED, "Ok"));
	}

	// Une applet neuve, comme dans une page dont les paramètres sont donnés.
	static fourchettes page(Map<String, String> parametres) {
		fourchettes a = new fourchettes();
		// Each call on the proxy returns the map entry named by its first argument, which is what
		// getParameter needs.
		a.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] { AppletStub.class },
				(o, m, args) -> parametres.get(args[0])));
		a.init();
		return a;
	}

	@After
	public void fermer() {
		// Disposing the window keeps the next lancer from finding an earlier frame with the same
		// title.
		if (fenetre != null) fenetre.dispose();
	}

	@Test
	public void demarrage() throws Exception {
		fourchettes a = lancer();
		assertEquals("0.4", a.tp.getText());
		assertEquals("100", a.tn.getText());
		assertNotNull(a.D.img);
	}

	@Test
	public void boutonOk() throws Exception {
		fourchettes a = lancer();
		ok(a, "0.7", "50");
		assertEquals(0.7, a.p, 0);
		assertEquals(50, a.n);
		ok(a, "abc", "50");
		assertEquals(0.7, a.p, 0);
		assertEquals("0.7", a.tp.getText());
		// Expects a negative p to be raised to 0 and n = 0 to be raised to 1.
		ok(a, "-3", "0");
		assertEquals(0, a.p, 0);
		assertEquals("0.0", a.tp.getText());
		assertEquals(1, a.n);
	}

	@Test
	public void dessin() throws Exception {
		fourchettes a = lancer();
		ok(a, "1", "100");
		new Robot().waitForIdle();
		// Intervalle à 95 % : [1 - 1.96*0.5/10, 1] = [0.902, 1], sur la ligne 170.
		BufferedImage img = (BufferedImage) a.D.img;
		int bleu = Color.blue.getRGB(), w = img.getWidth();
		// With x scaling p from 0 to 1 across the width, 0.95 lies inside the interval and 0.85
		// lies outside it.
		assertEquals(bleu, img.getRGB(w * 95 / 100, 170));
		assertNotEquals(bleu, img.getRGB(w * 85 / 100, 170));
	}

	@Test
	public void parametresDeLaPage() {
		fourchettes a = page(Map.of("p", "0.25", "n", "400"));
		assertEquals(0.25, a.p, 0);
		assertEquals(400, a.n);
		assertEquals("0.25", a.tp.getText());
		assertEquals("400", a.tn.getText());
		a = page(Map.of());
		assertEquals(0.4, a.p, 0);
		assertEquals(100, a.n);
		a = page(Map.of("p", "0.7", "n", "abc"));
		assertEquals(0.7, a.p, 0);
		assertEquals(1, a.n);
	}
}
