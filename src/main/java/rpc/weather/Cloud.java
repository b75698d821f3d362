/*
 * A drifting cloud sprite. The constructor picks one of three images, places the cloud at a random
 * spot on the map with a random rightward speed, and starts it fully transparent. Each tick,
 * update fades it in up to half opacity and moves it. It fades out, and asks the weather module to
 * remove it, once it passes the right map edge, outlives its random lifetime, or is a rain cloud
 * while it is not raining. render draws it relative to the map scroll and skips it when it is more
 * than 300 pixels outside the view.
 */
package rpc.weather;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

import rpc.ImageLoader;
import rpc.map.MapModule;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

public class Cloud {
    private MapModule map;
    private WeatherModule weather;    
    
    private Image cloud;
    private float alpha;
    private float cloudY;
    private float cloudX;
    private float speed;
    private boolean rainCloud;
    private int cloudDecay;
    private int cloudDecayTick;

    public Cloud(boolean isRainCloud) throws SlickException {
        this.map = StateBase.getMapModule();
        this.weather = StateBase.getWeatherModule();

        rainCloud = isRainCloud;
        
        int randomCloud = Utilities.randomInt(3);
        if (randomCloud == 0){cloud = ImageLoader.getImage("res/clouds/cloud1.png");}
        if (randomCloud == 1){cloud = ImageLoader.getImage("res/clouds/cloud2.png");}
        if (randomCloud == 2){cloud = ImageLoader.getImage("res/clouds/cloud3.png");}

        // Starting at zero lets update fade the cloud in at 0.001 per tick, so it needs about 500
        // updates to reach the 0.5 cap.
        alpha=0;
        cloudX=(float)Utilities.randomInt(map.getMapWidth() * map.getTileWidth());
        // Rain clouds divide by 2 and other clouds by 3, so rain clouds tend to drift faster; for
        // a random value of 0.6 the speeds are 0.3 and 0.2 pixels per update.
        if (rainCloud){
            speed=Utilities.randomFloat() / 2;  
        }
        else{
            speed=Utilities.randomFloat() / 3;    
        }
        // random Y position, rounded down to an even pixel
        cloudY = (float)(Utilities.randomInt((int)(map.getMapHeight() * map.getTileHeight())) & -2);
        // number of updates before the cloud starts fading out
        cloudDecay = Utilities.randomInt(5000) + 1000;
    }

    public void render() throws SlickException{
        int displayWidth = ScaleControl.getWorldWidth();
        int displayHeight = ScaleControl.getWorldHeight();
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        // The 300-pixel margin keeps drawing clouds that are only partly in view; the map offset
        // converts map coordinates to screen coordinates.
        if (!(cloudX + mapX> -300) || !(cloudX + mapX< displayWidth + 300)){return;}
        if (!(cloudY + mapY> -300) || !(cloudY + mapY< displayHeight + 300)){return;}        

        // Subtracting half the image size centres the sprite on cloudX/cloudY, and the white
        // colour with alpha works only as a transparency tint.
        cloud.draw(cloudX + mapX - cloud.getWidth() / 2, cloudY + mapY - cloud.getHeight() / 2, new Color(1,1,1,alpha));
    }

    public void update(){        
        cloudDecayTick++;
        // fade out once past the map edge, expired, or a rain cloud without rain
        if (cloudX >= (map.getMapWidth() * map.getTileWidth() + 300) || cloudDecayTick > cloudDecay || (rainCloud && !weather.isRaining())){
            // The cloud is removed only after alpha falls to zero, so a cloud at 0.5 takes about
            // 500 more updates to disappear.
            alpha-=0.001f;
            if (alpha <=0){
                weather.removeCloud(this);
            }
        }
        else{
            if (alpha < .5f){
                alpha+=0.001f;
            }
        }

        // Movement continues while the cloud fades in and out, so a cloud leaving the map keeps
        // drifting until it is removed.
        cloudX+=speed;
    }    
}
