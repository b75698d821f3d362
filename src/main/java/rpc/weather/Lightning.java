/*
 * A lightning bolt with a screen flash. The bolt starts either at a random map point with a random
 * length, or at a point and length given when another bolt forks. Each update walks the bolt
 * downward a random number of pixels, leaving particles behind and sometimes asking the weather
 * module for a fork. Once the bolt has travelled its length, it strikes nearby mobs, objects and
 * resources, adds destruction projectiles, a short light and thunder, and then removes itself.
 * render separately draws a full-screen blue flash that brightens and then fades.
 */
package rpc.weather;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

import rpc.SoundModule;
import rpc.lighting.LightingModule;
import rpc.map.MapModule;
import rpc.mobs.MobBase;
import rpc.mobs.MobModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

public class Lightning {
    private MapModule map;
    private SoundModule sound;
    private WeatherModule weather;
    private ResourceModule resource;
    private ParticleModule particle;
    private ProjectileModule projectile;
    private MobModule mob;
    private ObjectModule object;
    private LightingModule lighting;
    /**
     * Set once the flash alpha reaches 0.6, switching render from brightening to fading.
     */
    private boolean lightningCoolDown;
    private boolean flash;
    private Color lightningFlash;
    private int lightningX;
    private int lightningY;
    /**
     * length is how many pixels the bolt moves down before striking; lengthCurrent counts the
     * pixels moved so far.
     */
    private int length;
    private int lengthCurrent;
    
    public Lightning(){
        this.map = StateBase.getMapModule();
        this.sound = StateBase.getSoundModule();
        this.weather = StateBase.getWeatherModule();
        this.resource = StateBase.getResourceModule();
        this.particle = StateBase.getParticleModule();
        this.projectile = StateBase.getProjectileModule();
        this.mob = StateBase.getMobModule();
        this.object = StateBase.getObjectModule();
        this.lighting = StateBase.getLightingModule();

        flash = true;
        // Slick's int Color constructor scales each value by 255, so the flash begins as mostly
        // blue and fully transparent.
        lightningFlash = new Color(50, 50, 255,0);
        length = Utilities.randomInt(250) + 200;
        // Subtracting length moves the start up so the bolt ends near the random point; for
        // example, a random y of 1000 with length 300 starts at 700 and strikes near 1000.
        lightningX = Utilities.randomInt(map.getMapFullWidth()) - length;
        lightningY = Utilities.randomInt(map.getMapFullHeight()) - length;
    }

    /**
     * Fork constructor: uses the position and length exactly as given, with no random placement.
     */
    public Lightning(int x, int y, int l) throws SlickException{
        this.map = StateBase.getMapModule();
        this.sound = StateBase.getSoundModule();
        this.weather = StateBase.getWeatherModule();
        this.resource = StateBase.getResourceModule();        
        this.particle = StateBase.getParticleModule();
        this.projectile = StateBase.getProjectileModule();
        this.mob = StateBase.getMobModule();
        this.object = StateBase.getObjectModule();
        this.lighting = StateBase.getLightingModule();

        flash = true;
        lightningFlash = new Color(50, 50, 255,0);
        lightningX = x;
        lightningY = y;
        length = l;
    }
    
    // screen flash: fades in, then fades out
    public void render(Graphics g){
        if (flash){
            g.setColor(lightningFlash);
            // The rectangle extends 8 pixels past every edge of the world view.
            g.fillRect(-8, -8, ScaleControl.getWorldWidth() + 16, ScaleControl.getWorldHeight() + 16);
            if (!lightningCoolDown){
                // Alpha climbs 0.05 per frame, reaching 0.6 after about 12 frames, while red and
                // green rise to whiten the flash.
                lightningFlash.a += .05f;
                lightningFlash.r += .2f;
                lightningFlash.g += .2f;
                if (lightningFlash.a >= .6f){
                    lightningCoolDown = true;
                }
            }
            else{
                // Fading is faster than brightening: from 0.6, alpha reaches zero in about 6
                // frames.
                lightningFlash.a -= .1f;
                lightningFlash.r -=  .05f;
                lightningFlash.g -=  .05f;
                if (lightningFlash.a <= 0){    
                    flash = false;
                }
            }
        }
    }
    
    // advance the bolt downwards, occasionally forking
    public void update() throws SlickException {
        // The sideways direction is chosen once per call, so drift within one call stays
        // consistent.
        int direction = Utilities.randomInt(2);
        int randomCycles = Utilities.randomInt(75) + 25;
        // The bolt moves one pixel down per step; length is checked only after the loop, so
        // lengthCurrent can overshoot it.
        for (int x=0;x<randomCycles;x++){
            //arc
            particle.newParticle(lightningX, lightningY, ParticleModule.ParticleType.FLASH, ParticleModule.ParticleSet.MAGIC_BLUE);
            particle.newParticle(lightningX, lightningY, ParticleModule.ParticleType.FLASH, ParticleModule.ParticleSet.MAGIC_BLUE);
            particle.newParticle(lightningX + Utilities.randomInt(-2, 2), lightningY + Utilities.randomInt(-2, 2), ParticleModule.ParticleType.FLASH, ParticleModule.ParticleSet.MAGIC_BLUE);
            if (Utilities.randomInt(2) == 0){
                particle.newParticle(lightningX + Utilities.randomInt(-8, 8), lightningY + Utilities.randomInt(-8, 8), ParticleModule.ParticleType.FLASH, ParticleModule.ParticleSet.MAGIC_BLUE);
            }
            if (Utilities.randomInt(3) == 0){
                particle.newParticle(lightningX, lightningY, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
            }
            lightningY++;
            lengthCurrent++;
            // About one step in five also shifts the bolt one pixel sideways.
            if (Utilities.randomInt(5) == 0){
                if (direction == 0){lightningX++;}
                else{lightningX--;}
            }
            // fork a new bolt from the current position
            if (Utilities.randomInt(600) == 0){
                // The fork starts here and gets the parent's remaining length plus a random extra.
                weather.newLightning(lightningX, lightningY, (length - lengthCurrent) + Utilities.randomInt(50));
            }
        }
        // Striking and removing the bolt happen together, so each bolt strikes once.
        if (lengthCurrent >= length){
            strike();
            weather.removeLightning(this);
        } 
    }
    //strike
    private void strike() throws SlickException{
        // Pixel coordinates become tile indices for the nearby-entity lookups and the light.
        int tileX = lightningX / map.getTileWidth();
        int tileY = lightningY / map.getTileHeight();
        // Tile positions outside the range checked here do nothing: no damage, light or thunder.
        if (!(tileX > 0 && tileX < 255 && tileY < 255 && tileY < 255)){return;}

        ArrayList<MobBase> mobs;
        ArrayList<ObjectBase> objects;
        // Mobs and objects within 2 tiles take 25 damage plus a random extra, which spans a wider
        // range for objects.
        mobs = mob.getMobsNearby(tileX, tileY, 2);
        for (MobBase m : mobs){
            m.takeDamage(25+Utilities.randomInt(10), lightningX, lightningY, MobBase.DamageType.LIGHTNING);
        }
        objects = object.getObjectsNearby(tileX, tileY, 2);
        for (ObjectBase o : objects){
            o.takeDamage(25+Utilities.randomInt(25), true);
        }
        //damage resources
        if (resource.isInitialized()){
            resource.damageResource(tileX, tileY);
        }
        // Three destruction projectiles are spawned at the exact strike pixel.
        for (int x=0;x<3;x++){
            projectile.newDestruction(lightningX, lightningY);
        }
        lighting.addShortTermLight(tileX, tileY, (byte)24, (byte)10, 30);
        sound.playThunder();
    }
}
