package rpc.resources;

import java.util.Properties;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

import rpc.map.MapModule;
import rpc.particles.ParticleModule;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.resources.ResourceModule.ResourceSpriteSet;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

public class FarmlandBase {
    // essentials
    private ResourceModule resource = StateBase.getResourceModule();
    private MapModule map = StateBase.getMapModule();
    private WeatherModule weather = StateBase.getWeatherModule();
    private ParticleModule particle = StateBase.getParticleModule();
    private int farmlandID;
    // position
    private float farmlandX;
    private float farmlandY;
    // position on tiles
    private int tileX;
    private int tileY;
    // crop
    private ResourceBase cropType;
    private int cropTypeID = -1;
    private Image sprite;
    private int spriteNumber;
    private ResourceSpriteSet baseSpriteSet;
    private ResourceSpriteSet spriteSet;
    // planted or ready to harvest
    private boolean isPlanted = false;
    private boolean isGrown = false;
    // growth tick
    private int growthTick = 0;
    private byte stage = 0;

    /**
     * Create a new plot of farmland.
     *
     * @param id - the ID associated with this farmland tile
     * @param x - the x position of this farmland on the tilemap
     * @param y - the y position of this farmland on the tilemap
     */
    public FarmlandBase(int id, int x, int y) {
        farmlandID = id;
        // set tile position
        tileX = x;
        tileY = y;
        // set world position
        farmlandX = (x * map.getTileWidth()) + Utilities.randomInt(-1, 1);
        farmlandY = (y * map.getTileHeight()) + Utilities.randomInt(-1, 1);
    }

    /**
     * Load a plot of farmland from String data.
     *
     * @param id - the ID of this farmland plot
     * @param newFarmlandString - the decomposed String containing data
     */
    public FarmlandBase(int id, String[] newFarmlandString) {
        farmlandID = id;
        // Field order must match the string built in getPlayProperties: x, y, tileX, tileY, crop
        // ID, sprite number, base sprite set, sprite set, planted, grown, growth tick, stage.
        farmlandX = Float.parseFloat(newFarmlandString[0]);
        farmlandY = Float.parseFloat(newFarmlandString[1]);
        tileX = Integer.parseInt(newFarmlandString[2]);
        tileY = Integer.parseInt(newFarmlandString[3]);
        // The literal "null" is written when there is no crop. cropType itself is only resolved
        // later, in loadSync.
        if (!newFarmlandString[4].equals("null")) {
            cropTypeID = Integer.parseInt(newFarmlandString[4]);
        }
        spriteNumber = Integer.parseInt(newFarmlandString[5]);
        if (!newFarmlandString[6].equals("null")) {
            // The set is matched by its enum name. If no name matches, baseSpriteSet stays null.
            for (ResourceSpriteSet rSS : ResourceSpriteSet.values()) {
                if (rSS.toString().equals(newFarmlandString[6])) {
                    baseSpriteSet = rSS;
                }
            }
        }
        if (!newFarmlandString[7].equals("null")) {
            for (ResourceSpriteSet rSS : ResourceSpriteSet.values()) {
                if (rSS.toString().equals(newFarmlandString[7])) {
                    spriteSet = rSS;
                }
            }
        }
        isPlanted = Boolean.parseBoolean(newFarmlandString[8]);
        isGrown = Boolean.parseBoolean(newFarmlandString[9]);
        growthTick = Integer.parseInt(newFarmlandString[10]);
        stage = Byte.parseByte(newFarmlandString[11]);
        // The sprite is rebuilt only when a sprite set was saved, so a plot that was never planted
        // loads with no sprite.
        if (spriteSet != null) {
            sprite = resource.getResourceSprite(spriteSet, spriteNumber);
        }
    }

    /**
     * Update the crop in the plot of farmland.
     */
    public void update() throws SlickException {
        if (!isPlanted) {
            return;
        }
        // ************************ growth rate *****************************
        if (weather.isRaining()) {
            if (growthTick < 0) {
                growthTick = 0;
            }
            growthTick += 1;
        }
        // Temperatures strictly between freeze and fry help growth. Strictly between cold and hot
        // adds 2, and any other in-range temperature adds 1. Outside the range the tick drops by
        // 1. Mild weather with rain gives +3 per update, so growing from 0 past 30000 takes about
        // 10000 updates.
        if (weather.getCurrentTemp() > weather.getFreezePoint() && weather.getCurrentTemp() < weather.getFryPoint()) {
            if (weather.getCurrentTemp() < weather.getHotPoint() && weather.getCurrentTemp() > weather.getColdPoint()) {
                if (growthTick < 0) {
                    growthTick = 0;
                }
                growthTick += 2;
            } else if (weather.getCurrentTemp() < weather.getFryPoint() && weather.getCurrentTemp() > weather.getFreezePoint()) {
                if (growthTick < 0) {
                    growthTick = 0;
                }
                growthTick += 1;
            }
        } else {
            growthTick -= 1;
        }
        // Cold or hot particles appear only once the tick is below -100. They are never drawn for
        // mild temperatures.
        if (growthTick < -100) {
            // cold particles
            if (weather.getCurrentTemp() <= weather.getColdPoint()) {
                // A particle is spawned only when randomInt(30) returns 0. A second, floating
                // particle is added only when randomInt(20) also returns 0.
                if (Utilities.randomInt(30) == 0) {
                    float particleX = farmlandX + Utilities.randomInt(-2, 2) + (map.getTileWidth() / 2);
                    float particleY = farmlandY + Utilities.randomInt(-2, 2) + (map.getTileHeight() / 2);
                    particle.newParticle(particleX, particleY, ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
                    if (Utilities.randomInt(20) == 0) {
                        particle.newParticle(particleX, particleY, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE);
                    }
                }
            }
            // hot particles
            if (weather.getCurrentTemp() >= weather.getHotPoint()) {
                if (Utilities.randomInt(30) == 0) {
                    float particleX = farmlandX + Utilities.randomInt(-2, 2) + (map.getTileWidth() / 2);
                    float particleY = farmlandY + Utilities.randomInt(-2, 2) + (map.getTileHeight() / 2);
                    particle.newParticle(particleX, particleY, ParticleType.SMOKE, ParticleSet.BLACK);
                    if (Utilities.randomInt(20) == 0) {
                        particle.newParticle(particleX, particleY, ParticleType.MAGIC_FLOAT, ParticleSet.BLACK);
                    }
                }
            }
        }
        // This floor keeps the stored and saved tick bounded during long bad weather.
        if (growthTick < -20000) {
            growthTick = -20000;
        }
        // *********************** if time to shrink ***************************
        if (growthTick < 0) {
            switch (stage) {
                // if it's not entirely dead yet
                case 1:
                    spriteSet = baseSpriteSet.getCropOne();
                    spriteNumber = Utilities.randomInt(resource.getResourceImages().length);
                    sprite = resource.getResourceSprite(spriteSet, spriteNumber);
                    stage -= 1;
                    // Restarting at 5000 minus up to 100 means roughly 5000 more declining updates
                    // before the next shrink.
                    growthTick = 5000 - Utilities.randomInt(100);
                    break;
                // no longer ready to be harvested
                case 2:
                    spriteSet = baseSpriteSet.getCropTwo();
                    spriteNumber = Utilities.randomInt(resource.getResourceImages().length);
                    sprite = resource.getResourceSprite(spriteSet, spriteNumber);
                    stage -= 1;
                    // Dropping from stage 2 leaves the crop no longer harvestable.
                    isGrown = false;
                    growthTick = 5000 - Utilities.randomInt(100);
                    break;
            }
        }
        // ********************* if time to grow a level ***************************
        if (growthTick > 30000) {
            switch (stage) {
                // still growing
                case 0:
                    spriteSet = baseSpriteSet.getCropTwo();
                    spriteNumber = Utilities.randomInt(resource.getResourceImages().length);
                    sprite = resource.getResourceSprite(spriteSet, spriteNumber);
                    stage += 1;
                    break;
                // time to be harvested
                case 1:
                    spriteSet = baseSpriteSet.getCropThree();
                    spriteNumber = Utilities.randomInt(resource.getResourceImages().length);
                    sprite = resource.getResourceSprite(spriteSet, spriteNumber);
                    stage += 1;
                    isGrown = true;
                    break;
            }
            growthTick = Utilities.randomInt(2000);
        }
    }

    /**
     * Set the crop type of this plot of farmland.
     *
     * @param r - the crop to plant here as a ResourceBase type
     */
    public void setCropType(ResourceBase r) {
        isPlanted = true;
        this.cropType = r;
        // isPlanted is set for any type, but sprite sets are assigned only for RAW_FOOD.
        if (cropType.getType() == ResourceType.RAW_FOOD) {
            this.baseSpriteSet = resource.getResourceSpriteSet(r.getType(), r.getColor());
            this.spriteSet = baseSpriteSet.getCropOne();
            // The sprite number is picked at random from the count of resource images, which gives
            // visual variety.
            spriteNumber = Utilities.randomInt(resource.getResourceImages().length);
            this.sprite = resource.getResourceSprite(spriteSet, spriteNumber);
        }
    }

    /**
     * Harvest the crop. Resets the crop to its first growth stage.
     *
     * @return - the harvested crop as a ResourceBase type
     */
    public ResourceBase harvest() {
        // Harvest resets the stage but not growthTick. Regrowth therefore continues from the
        // current tick value.
        stage = 0;
        isGrown = false;
        this.spriteSet = baseSpriteSet.getCropOne();
        spriteNumber = Utilities.randomInt(resource.getResourceImages().length);
        this.sprite = resource.getResourceSprite(spriteSet, spriteNumber);
        // The result is a new resource with the same type and color as the planted crop.
        return resource.createResourceUnassigned(cropType.getType(), cropType.getColor());
    }

    /**
     * Remove the current crop. Currently does nothing.
     */
    public void removeCrop() {

    }

    /**
     * If a crop has already been planted in this plot.
     *
     * @return - if a crop has already been planted in this plot
     */
    public boolean isPlanted() {
        return isPlanted;
    }

    /**
     * If a crop has fully grown and is ready to harvest.
     *
     * @return - if this crop has grown and is ready to harvest
     */
    public boolean isGrown() {
        return isGrown;
    }

    /**
     * Get the X location of the plantedCrop. Does not return the crops position on the
     * world, instead it returns the position of the tile that crop is planted on.
     *
     * @return - the x location of the tile that the crop is planted on
     */
    public int getX() {
        return tileX;
    }

    /**
     * Get the Y location of the plantedCrop. Does not return the crops position on the
     * world, instead it returns the position of the tile that crop is planted on.
     *
     * @return - the y location of the tile that the crop is planted on
     */
    public int getY() {
        return tileY;
    }
    
    /**
     * Render the FarmlandBase.
     */
    public void render() {
        int displayWidth = ScaleControl.getWorldWidth();
        int displayHeight = ScaleControl.getWorldHeight();
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        // The sprite is drawn only when it falls within the visible area, with a 10-pixel margin
        // on each side so edge plots don't pop in.
        if (farmlandX + mapX > -10 && farmlandX + mapX < (displayWidth + 10) && farmlandY + mapY > -10 && farmlandY + mapY < (displayHeight + 10)) {
            if(sprite != null){
                sprite.drawEmbedded(farmlandX + mapX, farmlandY + mapY, sprite.getWidth(), sprite.getHeight());
            }
        }
    }

    /**
     * Get the FarmlandBase's X world coordinate.
     *
     * @return - the farmland's X world coordinate
     */
    public float getFarmlandX() {
        return farmlandX;
    }

    /**
     * Get the FarmlandBase's Y world coordinate.
     *
     * @return - the farmland's Y world coordinate
     */
    public float getFarmlandY() {
        return farmlandY;
    }

    /**
     * Get the FarmlandBase's tile X position.
     *
     * @return - the FarmlandBase's tile X position
     */
    public int getTileX() {
        return tileX;
    }

    /**
     * Get the FarmlandBase's tile Y position.
     *
     * @return - the FarmlandBase's tile Y position
     */
    public int getTileY() {
        return tileY;
    }

    /**
     * Get the growthTick of the FarmlandBase. Above 30000 the crop grows a stage and the
     * tick is reset; below 0 the crop shrinks a stage.
     *
     * @return - the current growth tick
     */
    public int getGrowthTick() {
        return growthTick;
    }

    /**
     * Get the ID of the FarmlandBase.
     *
     * @return - the ID of the FarmlandBase
     */
    public int getID() {
        return farmlandID;
    }

    /**
     * Load data synchronously.
     */
    public void loadSync() {
        // A cropTypeID of -1 means no crop was loaded. The ID is resolved here, not in the loading
        // constructor.
        if (cropTypeID != -1) {
            cropType = resource.getResource(cropTypeID);
        }
    }

    /**
     * Get a Properties object of data concerning this FarmlandBase.
     *
     * @return - the playProperties object
     */
    public Properties getPlayProperties() {
        Properties properties = new Properties();
        // The key is "farmland" plus the ID, and the value is comma-separated. Changing the field
        // order requires the same change to the String[] constructor.
        properties.setProperty("farmland" + Integer.toString(farmlandID),
                farmlandX + "," + farmlandY + "," + tileX + "," + tileY + "," + (cropType != null ? cropType.getID() : "null") + "," + spriteNumber + "," + (baseSpriteSet != null ? baseSpriteSet.toString() : "null") + "," + (spriteSet != null ? spriteSet.toString() : "null") + "," + isPlanted + "," + isGrown + "," + growthTick + "," + stage);
        return properties;
    }
}
