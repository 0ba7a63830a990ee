/*
 * Simulates a sample of n individuals, each having a trait with probability p, and estimates p as
 * k/n from the count k. It then shows intervals at the 90%, 95% and 99% levels on 0-to-1 scales.
 * Values come from applet parameters, or from main when run standalone. The Ok button rereads both
 * fields and repaints. Each repaint draws a fresh sample into an offscreen image.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Objects;
import java.util.Random;

 
 public class fourchettes extends Applet  implements ActionListener {
 	static final long serialVersionUID = 270515L;
 	
 	double p;
 	
 	TextField  tp,  tn;
 	int n,N;
 	Random r;
 	Button ok;
 	
 	String []  fourch = { "90%" , "95%" , "99%" } ;
 	/**
 	 * Normal quantiles matched by index with the labels in fourch.
 	 */
 	double []  ic = {  1.6449, 1.96, 2.5758 } ;
 
 	dessin D;
 
 
 public void init() {
 	// A nonzero n means main has already set p and n. A missing parameter throws
 	// NullPointerException and falls back to 0.4 and 100. Unparsable text leaves the values as
 	// they were, and the clamps below then apply, so n=0 becomes 1.
 	if (n == 0) {
 			try { 
 				p=Double.parseDouble(getParameter("p"));
 				n=Integer.parseInt(Objects.requireNonNull(getParameter("n")));  
 			}
 	 	catch(NullPointerException eip) {
 			p=0.4; n=100;
 		 }
 		
 		catch(NumberFormatException eipn) {}
 	 }
 	     
 	n=Math.max(1,n);
 	p=Math.max( .0, Math.min(1.,p));
     
     r = new Random();
 
  	setLayout(new BorderLayout());
  	setFont(new Font("Arial, Helvetica, sans-serif", Font.PLAIN, 10));
  	Panel pan=new Panel();
  	add(pan,BorderLayout.NORTH);
  	pan.setBackground(Color.lightGray);
  	
  	pan.add(new Label("vraie valeur de p :"));
  	pan.add(tp=new TextField(10));
  	tp.setText(Double.toString(p));
  	pan.add(new Label("taille de l'\u00e9chantillon :"));
  	pan.add(tn=new TextField(10));
  	tn.setText(Integer.toString(n));
  	pan.add(ok=new Button("Ok"));
  	ok.addActionListener(this);
  	add(D=new dessin(),BorderLayout.CENTER);
  	D.repaint();
  	
 }
 
/**
 * Truncates rather than rounds: 0.45678 at precision 4 gives floor(4567.8)/10000 = 0.4567.
 */
private double arrondi(double x,int precision){
 	double co=Math.pow(10,precision);
 	return Math.floor(x*co)/co;
 }
 
 public void actionPerformed(ActionEvent ev) {	
 	if(ev.getSource()==ok) {
 	// Invalid text keeps the previous value, which is then clamped and written back so the field
 	// shows what is actually used.
 	try { p=Double.parseDouble(tp.getText()); }
 	catch(NumberFormatException eip){}
 	if(p<0) p=0;
 	if(p>1) p=1;		
 
 	tp.setText(Double.toString(p));
 	try { n=Integer.parseInt(tn.getText());		}
 	catch(NumberFormatException eip) {}
 	if(n<=0) n=1;
 	tn.setText(Integer.toString(n));
 	D.repaint();
 	}
 }
 		
 public String getAppletInfo() {
 	return "fourchette par a. Dupont";
 }
 
	protected class dessin extends Canvas  {
		static final long serialVersionUID = 311010L;
		
		Image img;
 	 	Graphics g;
 		int w,h;
 
 		/**
 		 * Skips the default background clear, since paint covers the whole area from the offscreen
 		 * image.
 		 */
 		@Override
 		public void update(Graphics g) { paint(g); }
 
 		public void paint(Graphics gg) {
 			
 		int x,y;
 		x=getSize().width;
 		y=getSize().height;
 		// The buffer is rebuilt only when the canvas size changes, and the old Graphics is
 		// disposed first.
 		if(img==null || x!=w || y!=h) {
 			w=x;  h=y;
 			if(g!=null) g.dispose();
 			img=createImage(w,h);
 			g=img.getGraphics();		
 		}
 			g.setColor(Color.white);
 			g.fillRect(0,0,w,h);
 			g.setColor(Color.black);
 			
 	    int k=0;
 	    // Every paint, including repaints caused by the window system, draws a new sample of n
 	    // trials.
 	    for(int i=0; i<n; i++) {
 		 	   if(r.nextDouble()<p) k++;		
 			}
 			
 			double pe=(double)k/n;
 			
             g.drawString(" nombre d'individus ayant le caract\u00e8re \u00e9tudi\u00e9 : "+Integer.toString(k),0,20);
             g.drawString(" nombre d'individus n'ayant pas le caract\u00e8re \u00e9tudi\u00e9 : "+Integer.toString(n-k),0,40);
             g.drawString(" p estim\u00e9 : "+Integer.toString(k)+" / "+Integer.toString(n)+" = "+Double.toString(arrondi(pe,4)),0,60);
             
             for(int j=0; j< 3; j++) {
 				// demi-largeur de l'intervalle : z / (2 * racine(n))
 				double v=ic[j]*0.5/Math.sqrt(n);
 				double c,cs;
 				g.setColor(Color.black);
 				// Bounds are clipped to [0,1]. With pe=0.4, n=100 at 95%: v=1.96*0.5/10=0.098,
 				// giving [0.302, 0.498].
 				c=(pe-v>=0 ? pe-v : .0);
 				cs=(pe+v<=1 ? pe+v : 1.0);
                 g.drawString(" intervalle de confiance au niveau "+fourch[j]+ " : " 
                		+"["+Double.toString(arrondi(c,4))+", "+arrondi(cs,4)+"]", 0,110+j*50);
 				g.setColor(Color.yellow);
 				y=120+j*50;  x=0;
 				g.drawLine(x,y,getSize().width,y);
 				g.setColor(Color.black);
 				// k is reused here as the pixel spacing of the ten ticks.
 				k=getSize().width/10;
 				g.fillRect(0,y,1,1); 
 				g.drawString("0",0,y+11);
 				for(int i=1;i<10;i++) {
 					g.fillRect(k*i,y,1,1);
 					g.drawString("0."+Integer.toString(i),k*i-8,y+11);
 				}
 				g.fillRect(getSize().width-1,y,1,1); 
 				g.drawString("1", getSize().width-5,y+11);	
 				g.setColor(Color.blue);
 				// Blue segment marks the interval, the 3-pixel square marks the estimate, and the
 				// red square marks the true p.
 				g.drawLine((int)(c*getSize().width),y,(int)(cs*getSize().width),y);
 				g.fillRect((int)(pe*getSize().width)-1,y-1,3,3);
 				g.setColor(Color.red);
 				g.fillRect((int)(p*getSize().width)-1,y-1,3,3);
 			}
 		
 		gg.drawImage(img,0,0,this);
 		}
 
 }
 	 	
 	 /**
 	  * Sets n and p before init so the parameter lookup is skipped, then hosts the applet in a
 	  * 600x320 frame.
 	  */
 	 public static void main(String[] args) {
 	 	

         int LARGEUR=600;
         int HAUTEUR=320;
        double p=0.4;
        int n=100;
         
         fourchettes lfourchettes=new fourchettes();
         lfourchettes.n=n;
         lfourchettes.p=p;
         lfourchettes.init();
         lfourchettes.start();
         
         Frame f=new Frame("Fourchette");
         f.addWindowListener(new fermer());
         f.add(lfourchettes);
         f.setSize(LARGEUR,HAUTEUR);
         f.setVisible(true);

 	}
 
 
 /**
  * Closing the frame ends the program.
  */
 protected static final class fermer extends WindowAdapter {
 	public void windowClosing(WindowEvent ev) {
 	System.exit(0);
 	}
 }
	 	
 }
