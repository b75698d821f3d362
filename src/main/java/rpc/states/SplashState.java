/*
 * Shows the opening splash screen: a drifting logo over a darkened background, a field of 250
 * drifting translucent squares, and blue fire with gray smoke rising from a point that moves with
 * the logo. enter builds all per-square state and starts the shared modules. update advances every
 * drift and the countdown once per logic tick. render draws that state at world scale, then
 * switches to interface scale for the transition overlay. After 700 updates, or on a mouse click
 * once the transition accepts input, it moves to the main menu state.
 */
package rpc.states;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Cursor;
import org.lwjgl.input.Mouse;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

import rpc.ImageLoader;
import rpc.particles.ParticleModule;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

public class SplashState extends StateBase {
	private Image splash;
	private float splashDriftX = -15;
	/**
	 * Decremented once per update call whatever the delta, so the splash lasts 700 ticks rather
	 * than a fixed time.
	 */
	private int splashCountdown = 700;
	/**
	 * The five arrays below are parallel: index x in each describes the same square.
	 */
	private int[] randomSize = new int[250];
	private float[] driftX = new float[250];
	private float[] driftY = new float[250];
	private float[] rectX = new float[250];
	private float[] rectY = new float[250];
	private Color[] color = new Color[250];
	/**
	 * Offscreen image the squares are drawn into on every frame, 32 pixels larger than the world
	 * view on each axis.
	 */
	private Image rectangleFBO;
	
	
	public SplashState(int id) {
		super(id);
		gameMode = GameMode.SPLASH;
	}

	
	public void enter (GameContainer gc, StateBasedGame sbg) throws SlickException {
		// Set first so that Game.getCS returns this state while it is active.
		Game.setCS(this);
	    try {
	    	// These lines hide the mouse cursor by setting it's image to a 1x1 transparent pixel.
	    	Cursor emptyCursor = new Cursor(1, 1, 0, 0, 1, BufferUtils.createIntBuffer(1), null);
	    	Mouse.setNativeCursor(emptyCursor);
	    } catch (LWJGLException e) {
	    	e.printStackTrace();
	    }
	    
	    // Recomputes the scale values so the image sizes below match the current display.
	    ScaleControl.setDisplay();
	    splash = ImageLoader.getImage("res/splash.png");
	    rectangleFBO = new Image(ScaleControl.getWorldWidth() + 32, ScaleControl.getWorldHeight() + 32);
	    
	    for (int x = 0; x < randomSize.length; x++) {
	    	// Every square has full green and blue, a red level of at least 150 and a partial
	    	// alpha, so the squares blend as translucent shapes.
	    	color[x] = new Color(150 + Utilities.randomInt(100), 255, 255, 100 + Utilities.randomInt(50));
	    	randomSize[x] = 8 + Utilities.randomInt(16);
	    	// Offsets are relative to the world centre, so squares start spread wide horizontally
	    	// but in a narrow vertical band.
	    	rectX[x] = Utilities.randomInt(-1023, 1023);
	    	rectY[x] = Utilities.randomInt(-63, 63);
	    	
	    	// Drift to the right, with a slight drift up or down.
	    	driftX[x] = Utilities.randomFloat();
	    	driftY[x] = (Utilities.randomFloat() - Utilities.randomFloat()) / 8.0f;
	    }
	    
	    // Sound and transition must be initialised here before playSplash and transition.enter run
	    // at the end of the method.
	    loadBackground = true;
	    background.initModule(this);
	    loadFont = true;
	    font.initModule(this);
	    loadTransition = true;
	    transition.initModule(this, gc, sbg, input);
	    loadSound = true;
	    sound.initModule(this);
	    loadMap = true;
	    map.initModule(this);
	    loadParticle = true;
	    particle.initModule(this);
	    
	    sound.playSplash();
		transition.enter();
	}

	
	public void setGUI() throws SlickException {
		super.setGUI();
		// The square image is reallocated whenever the GUI is reset, because its size comes from
		// the world dimensions.
		updateFBO();
	}
	
	
	public void updateFBO() throws SlickException {
		// A 960x540 world, for example, gives a 992x572 image.
		rectangleFBO = new Image(ScaleControl.getWorldWidth() + 32, ScaleControl.getWorldHeight() + 32);
	}

	
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException {
		super.render(gc, sbg, g);
		
		// Everything up to the transition is drawn in world coordinates, so world width and height
		// here are the view size after scaling.
		g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
		background.render(0, 0, true);
		// Alpha 200 darkens the background, and the fill covers the world view plus 2 pixels on
		// each axis.
		g.setColor(new Color(0, 0, 0, 200));
		g.fillRect(0, 0, ScaleControl.getWorldWidth() + 2, ScaleControl.getWorldHeight() + 2);
	
		// Animated Glowing Rectangles.
		Graphics FBO = rectangleFBO.getGraphics();
		// Cleared each frame because the squares move; without it their earlier positions would
		// stay visible.
		FBO.clear();
		for (int x = 0; x < randomSize.length; x++) {
	        FBO.setColor(color[x]);
	        // Square x sits at the world centre plus its offset, with side randomSize[x] and
	        // corner radius 4.
	        FBO.fillRoundRect(ScaleControl.getWorldWidth() / 2 + rectX[x], ScaleControl.getWorldHeight() / 2 + rectY[x], randomSize[x], randomSize[x], 4);
		}
		// Flushing completes the offscreen drawing before the image is drawn onto the screen.
		FBO.flush();
		rectangleFBO.draw(0, 0);
		
		// splashDriftX shifts the logo horizontally away from its centred position.
		splash.drawCentered(ScaleControl.getWorldWidth() / 2 + splashDriftX, ScaleControl.getWorldHeight() / 2);
		
		particle.renderSplash();
		
		// Reset, then scale by the interface scale, so the transition is drawn in interface
		// coordinates rather than world ones.
		g.resetTransform();
		g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
		transition.render(g);
	}
	
	
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException {
		super.update(gc, sbg, delta);
	    // Nothing below runs until loading finishes, and that includes the countdown.
	    if (loadingRequired) {
	    	return;
	    }
	    particle.update();
		// Spawn three new fire particles per tick.
	    for (int x = 0; x < 3; x++) {
    	// The emitter sits 112 left of and 54 above the world centre, plus splashDriftX, so it
    	// moves with the logo.
    	particle.newParticle(ScaleControl.getWorldWidth() / 2 + splashDriftX - 112, ScaleControl.getWorldHeight() / 2 - 54,
    		ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE, true);
	    }
	    // Spawn a smoke particle on roughly one tick in ten.
	    if (Utilities.randomInt(10) == 0) {
	    	particle.newParticle(ScaleControl.getWorldWidth() / 2 + splashDriftX - 112, ScaleControl.getWorldHeight() / 2 - 54,
	    		ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY, true);
	    }
	    
	    splashCountdown--;
	    
	    // The logo moves 0.1 per tick, from -15 to +55 after 700 ticks.
	    splashDriftX += 0.1f;
	    
		for (int x = 0; x < randomSize.length; x++) {
			// driftY is the difference of two random floats divided by 8, so vertical drift is
			// small and can go either way.
			rectX[x] += driftX[x];
			rectY[x] += driftY[x];
	    }
		
		// Once the countdown passes zero this stays true, so startTransition is called again on
		// every later tick.
		if (splashCountdown <= 0) {
			transition.startTransition(Game.getMainMenuState());
		}
		
		background.update();
	}
	
	
	protected void controlsMouse() throws SlickException {
		super.controlsMouse();
		
		// Clicks are ignored while the transition holds the control lockout.
		if (transition.getControlLockout()) {
			return;
		}
		
		// Either button skips the splash and goes to the main menu.
		if (input.isMousePressed(Input.MOUSE_LEFT_BUTTON)) {
			transition.startTransition(Game.getMainMenuState());
		}
		
		if (input.isMousePressed(Input.MOUSE_RIGHT_BUTTON)) {
			transition.startTransition(Game.getMainMenuState());
		}
	}
}
