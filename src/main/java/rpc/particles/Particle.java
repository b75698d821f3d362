/*
 * Models one particle. It is set up either from a template plus random variance (configure) or
 * from a saved comma-separated record (the String[] constructor). update() runs once per tick: it
 * fades alpha, applies each enabled behavior that moves or stops the particle, and then counts
 * duration down. The render methods emit raw glVertex2f calls, so the caller must open and close
 * the GL primitive around them. Liquid particles share the particle module's liquid map, marking a
 * cell when they settle and releasing it when they decay. getPlayProperties writes fields in
 * exactly the order the String[] constructor reads them.
 */
package rpc.particles;

import java.util.Properties;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import rpc.SettingsParser;
import rpc.map.CollisionModule;
import rpc.map.MapModule;
import rpc.particles.templates.ParticleTemplateBase;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.SaveUtilities;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

public class Particle {
	/**
	 * These shared modules are fetched from StateBase when the particle is constructed, so they
	 * must already exist by then.
	 */
	protected MapModule			map;
	protected CollisionModule	collision;
	protected WeatherModule     weather;
	protected ParticleModule	particle;
	
	private float				particleX;
	private float				particleY;
	private boolean				canSave;
	private boolean				top;
	private float				angle;
	private float				velocity;
	private float				friction;
	private int					flowResistance;
	/**
	 * color.a and shadow.a carry the current alpha, so fading changes these Color objects in
	 * place.
	 */
	private Color				color;
	private Color               shadow;
	private float				alphaMax;
	private int					fadeOutPoint;
	private int					fadeInPoint;
	/**
	 * Counts down once per update. Comparing it against fadeOutPoint decides whether the particle
	 * fades in or fades out.
	 */
	private int					duration;
	
	private float				velocityX;
	private float				velocityY;
	private float				alpha;
	private float				fadeOutPerTick;
	private float				fadeInPerTick;
	
	private boolean				behaviorFloatAway;
	private boolean				behaviorDestroyOnCollision;
	private boolean				behaviorToss;
	private boolean				behaviorLiquid;
	private boolean				behaviorOrbit;
	private boolean				behaviorShake;
	private boolean				behaviorWind;
	
	/**
	 * Set when a liquid particle has stopped flowing, either by claiming a free cell or by random
	 * chance.
	 */
	private boolean				behaviorLiquidInactive;
	private boolean				behaviorLiquidOnMap;
	
	/**
	 * Leaves all particle state at Java defaults. configure must run before update or render.
	 */
	public Particle() {
		map					= StateBase.getMapModule();		
		collision			= StateBase.getCollisionModule();
		weather             = StateBase.getWeatherModule();
		particle			= StateBase.getParticleModule();
	}
	
	/**
	 * Reads the 27 fields in the order getPlayProperties writes them. A shorter array throws
	 * ArrayIndexOutOfBoundsException, and a malformed number throws NumberFormatException.
	 * Booleans parse as false unless the text is "true".
	 */
	public Particle(String[] newParticleString) {
		int currentPosition = 0;
		map					= StateBase.getMapModule();		
		collision			= StateBase.getCollisionModule();
		weather             = StateBase.getWeatherModule();
		particle			= StateBase.getParticleModule();		
		
		particleX = Float.parseFloat(newParticleString[currentPosition++]);
		particleY = Float.parseFloat(newParticleString[currentPosition++]);
		canSave = Boolean.parseBoolean(newParticleString[currentPosition++]);
		top = Boolean.parseBoolean(newParticleString[currentPosition++]);
		angle = Float.parseFloat(newParticleString[currentPosition++]);
		velocity = Float.parseFloat(newParticleString[currentPosition++]);
		friction = Float.parseFloat(newParticleString[currentPosition++]);
		flowResistance = Integer.parseInt(newParticleString[currentPosition++]);
		color = SaveUtilities.unpackColor(newParticleString[currentPosition++]);
		// The shadow is not saved, so it is recreated black here.
		shadow = new Color(0,0,0);
		alphaMax = Float.parseFloat(newParticleString[currentPosition++]);
		fadeOutPoint = Integer.parseInt(newParticleString[currentPosition++]);
		fadeInPoint = Integer.parseInt(newParticleString[currentPosition++]);
		duration = Integer.parseInt(newParticleString[currentPosition++]);
		velocityX = Float.parseFloat(newParticleString[currentPosition++]);
		velocityY = Float.parseFloat(newParticleString[currentPosition++]);
		alpha = Float.parseFloat(newParticleString[currentPosition++]);
		fadeOutPerTick = Float.parseFloat(newParticleString[currentPosition++]);
		fadeInPerTick = Float.parseFloat(newParticleString[currentPosition++]);
		behaviorFloatAway = Boolean.parseBoolean(newParticleString[currentPosition++]);
		behaviorDestroyOnCollision = Boolean.parseBoolean(newParticleString[currentPosition++]);
		behaviorToss = Boolean.parseBoolean(newParticleString[currentPosition++]);
		behaviorLiquid = Boolean.parseBoolean(newParticleString[currentPosition++]);
		behaviorOrbit = Boolean.parseBoolean(newParticleString[currentPosition++]);
		behaviorShake = Boolean.parseBoolean(newParticleString[currentPosition++]);
		behaviorWind = Boolean.parseBoolean(newParticleString[currentPosition++]);
		behaviorLiquidInactive = Boolean.parseBoolean(newParticleString[currentPosition++]);
		behaviorLiquidOnMap = Boolean.parseBoolean(newParticleString[currentPosition++]);
		
		// A particle saved while it occupied a liquid cell claims that cell again, so other liquid
		// particles keep flowing around it.
		if(behaviorLiquidOnMap)
			particle.addLiquidMap((int)particleX, (int)particleY);
	}
	
	/**
	 * An angleOverride of -1 means "use the template angle". Angle and its variance are in degrees
	 * until they are converted to radians below.
	 */
	public void configure(float x, float y, ParticleTemplateBase template, ParticleModule.ParticleSet set, float angleOverride) {
		particleX		= x;
		particleY		= y;
		
		canSave =						template.canSave();
		top =							template.isTop();
		
		if(angleOverride != -1)
			angle						= angleOverride;
		else
			angle						= template.getAngle();
		
		if(template.getAngleVarience() != 0)
			angle						+= Utilities.randomInt(template.getAngleVarience() * -1, template.getAngleVarience());
		angle							= (float)Math.toRadians(angle);
		
		velocity						= template.getVelocity();
		if(template.getVelocityVarience() != 0)
			velocity					+= ((template.getVelocityVarience() - (template.getVelocityVarience() * -1)) * Utilities.randomFloat()) + (template.getVelocityVarience() * -1);
		
		friction =						template.getFriction();
		if(template.getFrictionVarience() != 0)
			friction					+= ((template.getFrictionVarience() - (template.getFrictionVarience() * -1)) * Utilities.randomFloat()) + (template.getFrictionVarience() * -1);
		
		flowResistance =				template.getFlowResistance();
		if(template.getFlowResistanceVarience() != 0)
			flowResistance				+= ((template.getFlowResistanceVarience() - (template.getFlowResistanceVarience() * -1)) * Utilities.randomFloat()) + (template.getFlowResistanceVarience() * -1);
		
		color							= particle.getParticleColor(set);
		shadow							= new Color(0,0,0);
		
		alphaMax						= template.getAlpha();
		if(template.getAlphaVarience() != 0)
			alphaMax					+= ((template.getAlphaVarience() - (template.getAlphaVarience() * -1)) * Utilities.randomFloat()) + (template.getAlphaVarience() * -1);
		
		fadeOutPoint					= template.getFadeOutPoint();
		if(template.getFadeOutPointVarience() != 0)
			fadeOutPoint				+= Utilities.randomInt(template.getFadeOutPointVarience() * -1, template.getFadeOutPointVarience());
		
		fadeInPoint						= template.getFadeInPoint();
		if(template.getFadeInPointVarience() != 0)
			fadeInPoint				+= Utilities.randomInt(template.getFadeInPointVarience() * -1, template.getFadeInPointVarience());
		
		duration						= template.getDuration();
		if(template.getDurationVarience() != 0)
			duration				+= Utilities.randomInt(template.getDurationVarience() * -1, template.getDurationVarience());
		
		behaviorFloatAway				= template.canBehaviorFloatAway();
		behaviorDestroyOnCollision		= template.canBehaviorDestroyOnCollision();
		behaviorToss					= template.canBehaviorToss();
		behaviorLiquid					= template.canBehaviorLiquid();
		behaviorOrbit					= template.canBehaviorOrbit();
		behaviorShake					= template.canBehaviorShake();
		behaviorWind					= template.canBehaviorWind();
		
		// Every configured particle starts invisible and fades in through update(), and its shadow
		// follows it.
		alpha							= 0;
		color.a							= alpha;
		shadow.a						= alpha / 2;
		
		// These are the per-tick steps. A fadeOutPoint of 50 gives 0.02, which takes alpha from 1
		// to 0 in 50 ticks. A zero point gives Infinity, which snaps alpha straight to its clamp.
		fadeOutPerTick					= 1.0f/fadeOutPoint;
		fadeInPerTick					= 1.0f/fadeInPoint;
	
		// Splits velocity into x and y components along the angle, which is now in radians.
		velocityX						= (float) Math.cos(angle) * velocity;
		velocityY						= (float) Math.sin(angle) * velocity;
		
		behaviorLiquidInactive			= false;
	}
	
	/**
	 * Works in screen coordinates, with a two-pixel margin so edge pixels and the shadow still
	 * draw. With mapX = −100, a particle at x = 99 sits at −1 and still passes.
	 */
	public boolean canRender() {
		if(particleX + map.getMapX() > -2 && particleX + map.getMapX() < ScaleControl.getWorldWidth() + 2 &&
			particleY + map.getMapY() > -2 && particleY + map.getMapY() < ScaleControl.getWorldHeight() + 2)
			return true;
		return false;
	}
	
	/**
	 * Smooth mode draws at float positions; otherwise positions are truncated to whole pixels.
	 * Particles flagged top get a shadow vertex one pixel down and to the right.
	 */
	public void render(Graphics g) {
		float mapX							= map.getMapX();
		float mapY							= map.getMapY();
		
		if(SettingsParser.getSmoothParticles()) {
			if(canRender()) {
				g.setColor(color);
				GL11.glVertex2f(mapX+particleX, mapY+particleY);
				if(top) {
					g.setColor(shadow);
					GL11.glVertex2f(mapX+particleX + 1, mapY+particleY + 1);
				}
			}
		} else {
			if(canRender()) {
				g.setColor(color);
				GL11.glVertex2f(mapX+(int)particleX, mapY+(int)particleY);
				if(top) {
					g.setColor(shadow);
					GL11.glVertex2f(mapX+(int)particleX + 1, mapY+(int)particleY + 1);
				}
			}
		}
	}
	
	/**
	 * Draws in GUI space, with no map offset and no culling, and always adds the shadow vertex.
	 */
	public void renderGUI(Graphics g) {
		if(SettingsParser.getSmoothParticles()) {
			g.setColor(color);
			GL11.glVertex2f(particleX, particleY);
			g.setColor(shadow);
			GL11.glVertex2f(particleX + 1, particleY + 1);
		} else {
			g.setColor(color);
			GL11.glVertex2f((int)particleX, (int)particleY);
			g.setColor(shadow);
			GL11.glVertex2f((int)particleX + 1, (int)particleY + 1);
		}
	}
	
	/**
	 * Works like render, but takes the offset from the caller instead of from the map module.
	 */
	public void renderWorldMap(Graphics g, float mapX, float mapY) {
		int displayWidth					= ScaleControl.getWorldWidth();
		int displayHeight					= ScaleControl.getWorldHeight();
		
		if(SettingsParser.getSmoothParticles()) {
			if(particleX + mapX > -2 && particleX + mapX < displayWidth + 2 &&
					particleY + mapY > -2 && particleY + mapY < displayHeight + 2) {
				g.setColor(color);
				GL11.glVertex2f(mapX+particleX, mapY+particleY);
				if(top) {
					g.setColor(shadow);
					GL11.glVertex2f(mapX+particleX + 1, mapY+particleY + 1);
				}
			}
		} else {
			if(particleX + mapX > -2 && particleX + mapX < displayWidth + 2 &&
				particleY + mapY > -2 && particleY + mapY < displayHeight + 2) {
				g.setColor(color);
				GL11.glVertex2f(mapX+(int)particleX, mapY+(int)particleY);
				if(top) {
					g.setColor(shadow);
					GL11.glVertex2f(mapX+(int)particleX + 1, mapY+(int)particleY + 1);
				}
			}
		}
	}
	
	/**
	 * The order is fade, then behaviors, then the countdown. When duration equals fadeOutPoint,
	 * neither fade branch runs. Fade-in example: alphaMax 0.8 with a step of 0.25 gives 0.25, 0.5,
	 * 0.75, then 0.8 after clamping.
	 */
	public void update() {
		// Fade...
		if(duration < fadeOutPoint && alpha > 0) {
			alpha								-= fadeOutPerTick;
			if(alpha < 0)
				alpha = 0;
			color.a								= alpha;
		} else if(duration > fadeOutPoint && alpha < alphaMax) {
			alpha								+= fadeInPerTick;
			if(alpha > alphaMax)
				alpha							= alphaMax;
			
			color.a								= alpha;
			// The shadow alpha is updated only while fading in, at a quarter of the particle's
			// alpha.
			shadow.a							= alpha / 4;
		}
		
		// Behaviors run in this fixed order. Toss ending zeroes velocity within the same tick,
		// which then stops wind.
		if(behaviorFloatAway)						behaviorFloatAway();
		if(behaviorDestroyOnCollision)				behaviorDestroyOnCollision();
		if(behaviorToss)							behaviorToss();
		if(behaviorLiquid)							behaviorLiquid();
		if(behaviorOrbit)							behaviorOrbit();
		if(behaviorShake)							behaviorShake();
		if(behaviorWind)							behaviorWind();	
		
		// getDuration exposes this countdown to the caller.
		duration--;
	}
	
	private void behaviorFloatAway() {
		particleX += velocityX;
		particleY += velocityY;
	}
	
	/**
	 * On a medium-height collision, duration is cut to fadeOutPoint so fading out starts on the
	 * next tick.
	 */
	private void behaviorDestroyOnCollision() {
		if(collision.checkParticleCollision((int)particleX, (int)particleY, CollisionModule.CollisionHeight.MEDIUM) != collision.getCollisionNone()) {
			if(duration > fadeOutPoint)
				duration						= fadeOutPoint;
		}
	}

	/**
	 * Moves the particle, then slows it, four times as fast while it overlaps a collision.
	 * Example: velocity 1 with friction 0.3 goes 0.7, 0.4, 0.1, −0.2, so it stops on the fourth
	 * tick.
	 */
	private void behaviorToss() {
		particleX += velocityX;
		particleY += velocityY;
		
		if(velocity > 0) {
			if(collision.checkParticleCollision((int)particleX, (int)particleY, CollisionModule.CollisionHeight.MEDIUM) != collision.getCollisionNone())
				velocity -= friction * 4;
			else
				velocity -= friction;
		}
		
		// Once stopped, the particle snaps to a whole pixel, tossing turns off, and the shadow is
		// dropped because top is cleared.
		if(velocity <= 0) {
			particleX			= (int)particleX;
			particleY			= (int)particleY;
			velocity			= 0;
			behaviorToss		= false;
			top					= false;
		}
		
		// The components are recomputed from the reduced speed, and they become zero once the
		// particle has stopped.
		velocityX				= (float) Math.cos(angle) * velocity;
		velocityY				= (float) Math.sin(angle) * velocity;
	}

	/**
	 * Liquid acts only on stopped particles, for example after a toss ends. Each tick there is a
	 * chance that randomInt(flowResistance) returns 0, in which case the particle flows.
	 */
	private void behaviorLiquid() {
		if(velocity <= 0) {
			if(behaviorLiquidInactive == false) {
				adjustParticleBounds();
		
				// FlowResistance dictates how often the particle flows...
				if(Utilities.randomInt(flowResistance) == 0) {
					byte collisionCheck				= collision.checkParticleCollision((int)particleX, (int)particleY, CollisionModule.CollisionHeight.ANY);
					// A directional collision pushes the particle one pixel. For example, a north
					// collision moves it one pixel up.
					if(collisionCheck == collision.getCollisionNorthLow() || collisionCheck == collision.getCollisionNorthMedium() || collisionCheck == collision.getCollisionNorthHigh())
						particleY					-= 1;				
					else if(collisionCheck == collision.getCollisionEastLow() || collisionCheck == collision.getCollisionEastMedium() || collisionCheck == collision.getCollisionEastHigh())
						particleX					+= 1;
					else if(collisionCheck == collision.getCollisionSouthLow() || collisionCheck == collision.getCollisionSouthMedium() || collisionCheck == collision.getCollisionSouthHigh())
						particleY					+= 1;
					else if(collisionCheck == collision.getCollisionWestLow() || collisionCheck == collision.getCollisionWestMedium() || collisionCheck == collision.getCollisionWestHigh())
						particleX					-= 1;
					else {
						// No collision, you are free to flow!
						
						byte collisionType	= collision.checkParticleCollision((int)particleX, (int)particleY, CollisionModule.CollisionHeight.ANY);
						// Random-walks one pixel at a time while the current cell is already
						// liquid and has no collision or an All-type collision. It stays within
						// map bounds after each step.
						while(particle.checkLiquidMap((int)particleX, (int)particleY) && ((collisionType == collision.getCollisionNone()) ||
								(collisionType == collision.getCollisionAllLow()) ||
								(collisionType == collision.getCollisionAllMedium()) ||
								(collisionType == collision.getCollisionAllHigh()))) {
							int random	= Utilities.randomInt(4);
							switch(random) {
								case 0: particleX += 1; break;
								case 1: particleX -= 1; break;
								case 2: particleY += 1; break;
								case 3: particleY -= 1; break;
								default: break;
							}
							
							collisionType					= collision.checkParticleCollision((int)particleX, (int)particleY, CollisionModule.CollisionHeight.ANY);
							adjustParticleBounds();
						}
						
						// Landing on a free cell claims it in the shared liquid map and freezes
						// the particle there.
						if(particle.checkLiquidMap((int)particleX, (int)particleY) == false) {
							particle.addLiquidMap((int)particleX, (int)particleY);
							behaviorLiquidOnMap					= true;
							behaviorLiquidInactive				= true;
						}
					}
					
					// Check and see if the object just stops flowing!
					if(Utilities.randomInt(100 - flowResistance) == 0)
                        behaviorLiquidInactive				= true;
				}
			}
			
			// Simple uniform decay for the puddles.
			if(duration == 500) {
				color	= color.darker(0.2f);
				
				particle.removeLiquidMap((int)particleX, (int)particleY);
				behaviorLiquidOnMap					= false;
			}
		}
	}

	/**
	 * The heading turns by velocity/20 plus a small random jitter each tick, so the particle moves
	 * along a curving, orbit-like path.
	 */
	private void behaviorOrbit() {
		particleX					+= velocityX;
		particleY					+= velocityY;
		
		angle						+= (velocity / 20) + Utilities.randomFloat() / 100;
		velocityX					= (float) Math.cos(angle) * velocity;
		velocityY					= (float) Math.sin(angle) * velocity;
	}
	
	/**
	 * Jitters the particle on one random axis, using the other axis's velocity component as the
	 * step size.
	 */
	private void behaviorShake() {
		if(Utilities.randomInt(2) == 0) {
			if(Utilities.randomInt(2) == 0)
				particleX			+= velocityY;
			else
				particleX			-= velocityY;
		} else {
			if(Utilities.randomInt(2) == 0)
				particleY			+= velocityX;
			else
				particleY			-= velocityX;
		}
	}
	
	/**
	 * Drifts the particle by the weather module's wind velocity. Wind turns off for good once
	 * velocity is at or below zero.
	 */
	private void behaviorWind() {
		particleX					+= weather.getWindVelocity();
		
		if(velocity <= 0)
			behaviorWind			= false;
	}

	public boolean canSave() {
		return canSave;
	}	
	
	public boolean isTop() {
		return top;
	}
	
	public int getDuration() {
		return duration;
	}
	
	/**
	 * Steps the particle one pixel per loop until it lies inside the map. The right and bottom
	 * limits are full size minus one.
	 */
	private void adjustParticleBounds() {
		while(Utilities.isOutOfBounds(map.getMapFullWidth() - 1, map.getMapFullHeight() - 1, (int)particleX, (int)particleY)) {
			if((int)particleX >= map.getMapFullWidth() - 1)		particleX				-= 1;
			else if((int)particleX < 0)							particleX				+= 1;
			else if((int)particleY >= map.getMapFullHeight() - 1) particleY				-= 1;
			else if((int)particleY < 0)							particleY				+= 1;
		}
	}
	
	/**
	 * The key is the ID, and the value is 27 comma-separated fields. The angle is already stored
	 * in radians, so the String[] constructor restores it without converting it again.
	 */
	public Properties getPlayProperties(int ID) {
		Properties particleProperties				= new Properties();
		particleProperties.setProperty(Integer.toString(ID), particleX + "," +
				particleY + "," +
				canSave + "," +
				top + "," +
				angle + "," +
				velocity + "," +
				friction + "," +
				flowResistance + "," +
				SaveUtilities.packColor(color) + "," +
				alphaMax + "," +
				fadeOutPoint + "," +
				fadeInPoint + "," +
				duration + "," +
				velocityX + "," +
				velocityY + "," +
				alpha + "," +
				fadeOutPerTick + "," +
				fadeInPerTick + "," +
				behaviorFloatAway + "," +
				behaviorDestroyOnCollision + "," +
				behaviorToss + "," +
				behaviorLiquid + "," +
				behaviorOrbit + "," +
				behaviorShake + "," +
				behaviorWind + "," +
				behaviorLiquidInactive + "," +
				behaviorLiquidOnMap
		);
		
		return particleProperties;
	}
}
