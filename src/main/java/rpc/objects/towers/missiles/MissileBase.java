package rpc.objects.towers.missiles;

import java.util.Properties;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.lighting.Light;
import rpc.lighting.LightingModule;
import rpc.map.CollisionModule;
import rpc.map.MapModule;
import rpc.mobs.MobBase;
import rpc.mobs.MobModule;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.system.ScaleControl;

/**
 * Base missile class with default core variables and methods.
 */
public class MissileBase{
	
	//module references
	protected MobModule mob = StateBase.getMobModule();
	protected ParticleModule particles = StateBase.getParticleModule();
	protected ProjectileModule projectile = StateBase.getProjectileModule();
	protected MissileModule missile = StateBase.getMissileModule();
	protected CollisionModule collision = StateBase.getCollisionModule();
	protected MapModule map = StateBase.getMapModule();
	protected ResourceModule resource = StateBase.getResourceModule();
	protected ObjectModule object = StateBase.getObjectModule();
	protected LightingModule lighting = StateBase.getLightingModule();
	
	//defines missile's sprite
	protected Image[] missileSprites;
	protected Image missileImage;
	
	//defines missile
	protected MissileModule.MissileType missileType;
	protected float originX;
	protected float originY;
	protected float missileX;
	protected float missileY;
	protected float fireX;
	protected float fireY;
	protected int tileX;
	protected int tileY;
	protected float velocity;
	protected float velMod;
	protected float friction;
	protected float angle;
	protected int decay;
	protected int decayTick;
	protected int minDamage;
	protected int maxDamage;
	protected byte lightRadius;
	protected byte lightIntensity;
	protected Light light;
	
	//mob target
	protected MobBase originalTarget;
	/**
	 * Stays -1 unless a saved target ID was loaded; loadSync uses it to relink the target.
	 */
	protected int originalTargetID = -1;
	protected float targetX;
	protected float targetY;
	
	//other
	protected boolean isTop;
	protected boolean isActive;
	
	
	/**
	 * Default constructor.
	 * @param x
	 * @param y
	 * @param target
	 */
	public MissileBase(int x, int y, MobBase target){
		missileX = x;
		missileY = y;
		originX = x;
		originY = y;
		// Clamps tile coordinates to the map, so a missile that leaves the map still indexes the
		// block map safely.
		tileUpdate();
		isActive = true;
		originalTarget = target;
	}
	
	
	/**
	 * Default constructor to load from string.
	 * @param newMissileString missile string from data file
	 */
	public MissileBase(String[] newMissileString){
		// Field order here must match getPlayProperties exactly, since fields are read by position
		// with no keys.
		int currentPosition = 0;
		
		//find missile's type
		for(MissileModule.MissileType type : MissileModule.MissileType.values()){
			// If no type name matches, missileType stays null and the sprite sheet lookup gets
			// null.
			if(type.toString().equals(newMissileString[currentPosition])){
				missileType = type;
			}
		}
		currentPosition++;
		
		//generate missile image
		generateMissileImage(missileType);
		
		//load values
		originX = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		originY = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		missileX = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		missileY = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		fireX = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		fireY = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		tileX = Integer.parseInt(newMissileString[currentPosition]); currentPosition++;
		tileY = Integer.parseInt(newMissileString[currentPosition]); currentPosition++;
		velocity = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		velMod = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		friction = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		angle = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		decay = Integer.parseInt(newMissileString[currentPosition]); currentPosition++;
		decayTick = Integer.parseInt(newMissileString[currentPosition]); currentPosition++;
		minDamage = Integer.parseInt(newMissileString[currentPosition]); currentPosition++;
		maxDamage = Integer.parseInt(newMissileString[currentPosition]); currentPosition++;
		lightRadius = Byte.parseByte(newMissileString[currentPosition]); currentPosition++;
		lightIntensity = Byte.parseByte(newMissileString[currentPosition]); currentPosition++;
		
		//create light
		if(lighting.isInitialized()){
			if(lightRadius > 0 && lightIntensity > 0){
				light = new Light(tileX, tileY, lightRadius, lightIntensity);
			}
		}
		
		//load mob target
		if(!newMissileString[currentPosition].equals("null")){
			originalTargetID = Integer.parseInt(newMissileString[currentPosition]);
		}
		currentPosition++;
		targetX = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		targetY = Float.parseFloat(newMissileString[currentPosition]); currentPosition++;
		isTop = Boolean.parseBoolean(newMissileString[currentPosition]); currentPosition++;
		// Reads 23 fields in all; a shorter array throws ArrayIndexOutOfBoundsException.
		isActive = Boolean.parseBoolean(newMissileString[currentPosition]); //no incrementing for last line
		
	}
	
	
	/**
	 * Generate missile image.
	 * @param t missile type
	 */
	protected void generateMissileImage(MissileModule.MissileType t){

		SpriteSheet missileSheet = missile.getMissileSheet(t);
		missileSprites = new Image[missileSheet.getHorizontalCount()];
		for(int i = 0; i < missileSheet.getHorizontalCount(); i++){
			//generate missile sprites
			missileSprites[i] = missileSheet.getSprite(i, 0);
		}
	}
	
	
	/**
	 * Update missile image during projectile flight, default method.
	 */
	protected void updateMissileImage(){
		updateMissileImage(true);
	}
	
	
	/**
	 * Update missile image during projectile flight.
	 */
	protected void updateMissileImage(boolean recalculateMobPosition){
		
		//calculate direction the missile should be facing
		double xDiff = 0;
		double yDiff = 0;
		// With a live target the facing follows the mob's current position; otherwise it uses the
		// stored fire point from the origin, as after loading.
		if(originalTarget != null && recalculateMobPosition){
			fireX = originalTarget.getMobX();
			fireY = originalTarget.getMobY();
			xDiff = fireX - missileX;
			yDiff = fireY - missileY;
		}
		else{
			xDiff = fireX - originX;
			yDiff = fireY - originY;
		}
		// Adding 180 moves atan2's -180..180 range into 0..360, so each 22.5 degree band below
		// maps to one of 16 sprites.
		float angle = (float)Math.toDegrees(Math.atan2(yDiff, xDiff)) + 180;
		
		//find which sprite to show
		if(angle >= 348.75f || angle <= 11.25f){
			missileImage = missileSprites[12];
		}
		else if(angle >= 11.25f && angle <= 33.75f){
			missileImage = missileSprites[13];
		}
		else if(angle >= 33.75f && angle <= 56.25f){
			missileImage = missileSprites[14];
		}
		else if(angle >= 56.25f && angle <= 78.75f){
			missileImage = missileSprites[15];
		}
		else if(angle >= 78.75f && angle <= 101.25f){
			missileImage = missileSprites[0];
		}
		else if(angle >= 101.25f && angle <= 123.75f){
			missileImage = missileSprites[1];
		}
		else if(angle >= 123.75f && angle <= 146.25f){
			missileImage = missileSprites[2];
		}
		else if(angle >= 146.25f && angle <= 168.75f){
			missileImage = missileSprites[3];
		}
		else if(angle >= 168.75f && angle <= 191.25f){
			missileImage = missileSprites[4];
		}
		else if(angle >= 191.25f && angle <= 213.75f){
			missileImage = missileSprites[5];
		}
		else if(angle >= 213.75f && angle <= 236.25f){
			missileImage = missileSprites[6];
		}
		else if(angle >= 236.25f && angle <= 258.75f){
			missileImage = missileSprites[7];
		}
		else if(angle >= 258.75f && angle <= 281.25f){
			missileImage = missileSprites[8];
		}
		else if(angle >= 281.25f && angle <= 303.75f){
			missileImage = missileSprites[9];
		}
		else if(angle >= 303.75f && angle <= 326.25f){
			missileImage = missileSprites[10];
		}
		else if(angle >= 326.25f && angle <= 348.75f){
			missileImage = missileSprites[11];
		}
		
	}
	
	
	/**
	 * Render missile on screen.
	 */
	public void render() throws SlickException{
		
		//ensure image was generated
		if(missileImage == null) return;
    	
		//get scaled values
		int displayWidth = ScaleControl.getWorldWidth();
        int displayHeight = ScaleControl.getWorldHeight();
    	float mapX = map.getMapX();
    	float mapY = map.getMapY();
    	
    	//check if missile will be visible on screen
    	if(missileX + mapX > -10 && missileX + mapX < (displayWidth + 10) && missileY + mapY > -10 && missileY + mapY < (displayHeight + 10)){
    		//show missile
    		missileImage.drawEmbedded(missileX + mapX - missileImage.getWidth()/2, missileY + mapY - missileImage.getHeight()/2, missileImage.getWidth(), missileImage.getHeight());
    	}
	}
	
	
	/**
	 * Update missile.
	 */
	public void update() throws SlickException{
		
		//decay tick
		decayTick++;
		// After decay ticks the missile asks the module to remove it, but subclasses still run
		// their own update this tick.
		if(decayTick > decay){
			//remove projectile and delete
			missile.remove(this);
		}
		
		//update light values
		if(light != null){
			light.setLightX(tileX);
			light.setLightY(tileY);
		}
		
		//update tiles
		tileUpdate();
	}
	
	
	/**
	 * Updates tile x/y position.
	 */
	private void tileUpdate(){
		tileX = (int)(missileX / map.getTileWidth());
		tileY = (int)(missileY / map.getTileHeight());
		if(tileX < 0) tileX = 0;
		if(tileX > map.getMapWidth() - 1) tileX = map.getMapWidth() - 1;
		if(tileY < 0) tileY = 0;
		if(tileY > map.getMapHeight() - 1) tileY = map.getMapHeight() - 1;
	}
	
	
	/**
	 * Returns mob target originally targetted by missile.
	 */
	public MobBase getTarget(){
		return originalTarget;
	}
	
	
	/**
	 * Checks if missile hit chosen mob.
	 * @return true if a mob has collided with projectile
	 */
	protected boolean missileHitMob(MobBase m){
		int thisTargetX = m.getCenterPixelX(true);
		int thisTargetY = m.getCenterPixelY(true);
		
		// At velocity 1 or more the missile moves a pixel or more per tick, so each whole pixel
		// back along the path is tested to avoid skipping past a mob.
		if(velocity >= 1){
			//this is a fast moving projectile, check along the path travelled this frame
			boolean hit = false;
			// For example, velocity 6.4 tests offsets 0 to 6 along the reverse heading.
			for(int x = 0; x < velocity; x++){
				float missileXPrevious = missileX - (float)(Math.cos(angle) * x);
				float missileYPrevious = missileY - (float)(Math.sin(angle) * x);
				// The hit box is 13 by 13 pixels, from 6 below to 6 above the mob's centre pixel.
				if((int)missileXPrevious >= thisTargetX - 6 && (int)missileXPrevious <= thisTargetX + 6){
					if((int)missileYPrevious >= thisTargetY - 6 && (int)missileYPrevious <= thisTargetY + 6){
						// Unavailable mobs are never hit, even when they overlap.
						if(m.isAvailable()){
							hit = true;
							break;
						}
					}
				}
			}
			return hit;
		}
		
		if((int)missileX >= thisTargetX - 6 && (int)missileX <= thisTargetX + 6){
			if((int)missileY >= thisTargetY - 6 && (int)missileY <= thisTargetY + 6){
				if(m.isAvailable()){
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Retrieves missile's min damage range.
	 * @return minimum damage
	 */
	public int getMinDamage(){
		return minDamage;
	}
	
	
	/**
	 * Retrieves missile's mid damage range.
	 * @return average damage
	 */
	public int getAverageDamage(){
		// Integer division rounds down, so 20 and 30 give 25 but 7 and 10 give 8.
		return (minDamage+maxDamage)/2;
	}
	
	
	/**
	 * Retrieves missile's max damage range.
	 * @return max damage
	 */
	public int getMaxDamage(){
		return maxDamage;
	}
	
	
	/**
	 * Returns the missile's light.
	 * @return the light object
	 */
	public Light getLight(){
		return light;
	}
	
	
	/**
	 * Checks if missile is on top.
	 * @return true if missile is top, else false for bottom
	 */
	public boolean isTop(){
		return isTop;
	}
	
	
	/**
	 * Check if missile is active or not.
	 * @return if missile is active
	 */
	public boolean isActive(){
		return isActive;
	}
	
	
	/**
	 * Load sync with other objects after loading game.
	 */
	public void loadSync(){
		if(originalTargetID != -1){
			// Must run after mobs are loaded, since the saved ID is used as an index into the mob
			// list.
			originalTarget = mob.getMob().get(originalTargetID);
		}
		// Uses the saved fire point because the loaded target may not have a useful position yet.
		updateMissileImage(false);
	}
	
	
	/**
	 * Order and return important variables for game save file.
	 * @return properties object with various game data
	 */
	public Properties getPlayProperties(int ID) {
		Properties properties = new Properties();
		// One comma-separated record per missile ID; the order must match the loading constructor.
		properties.setProperty(Integer.toString(ID), ((missileType != null) ? missileType.toString() : "null")
				+ "," + originX
				+ "," + originY
				+ "," + missileX
				+ "," + missileY
				+ "," + fireX
				+ "," + fireY
				+ "," + tileX
				+ "," + tileY
				+ "," + velocity
				+ "," + velMod
				+ "," + friction
				+ "," + angle
				+ "," + decay
				+ "," + decayTick
				+ "," + minDamage
				+ "," + maxDamage
				+ "," + lightRadius
				+ "," + lightIntensity
				+ "," + ((originalTarget != null)?originalTarget.getID():"null")
				+ "," + targetX
				+ "," + targetY
				+ "," + isTop
				+ "," + isActive
		);
		return properties;
	}
	
}
