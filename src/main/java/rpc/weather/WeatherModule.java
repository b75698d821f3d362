package rpc.weather;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.SettingsParser;
import rpc.console.Console;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.states.StateBase;
import rpc.states.StateBase.GameMode;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;

/**
 * Owns the world's temperature, wind, rain/snow storms, puddles, clouds and lightning. Everything
 * advances by one step per update() call, so every duration and interval here is measured in
 * update calls.
 */
public class WeatherModule extends ModuleBase
{
	//Temperature control points
	private static final int COLD_POINT = 20;
	private static final int FREEZE_POINT = 10;
	private static final int HOT_POINT = 80;
	private static final int FRY_POINT = 90;
	
	//Temperature base points
	private static final int BASE_TEMP_WINTER = 5;
	private static final int BASE_TEMP_SPRING = 60;
	private static final int BASE_TEMP_SUMMER = 100;
	private static final int BASE_TEMP_AUTUMN = 45;
	private static final int BASE_TEMP_VARIANCE = 20;
	
	//Wind control points
	private static final double LOW_WIND = 0.8;
	private static final double HIGH_WIND = 1.0;
	
	private int weatherChance = 10000;
	private int severeStormChance = 100;
	private int weatherDuration;
	private int weatherIntensity;
	private int weatherDurationTick;
	private boolean weatherActive;
	
	private ArrayList<OrderedPair> waterPuddles = new ArrayList<OrderedPair>();
	
	private ArrayList<Cloud> cloudsList = new ArrayList<Cloud>();
	private ArrayList<Cloud> cloudsListRemove = new ArrayList<Cloud>();
	private int cloudsChance = 1500;
	
	private ArrayList<Lightning> lightningList = new ArrayList<Lightning>();
	private ArrayList<Lightning> lightningListRemove = new ArrayList<Lightning>();
	private ArrayList<Lightning> lightningListAdd = new ArrayList<Lightning>();
	private int lightningChance;
	private boolean isLightning;
	
	private boolean isSnow;
	
	private int currentTemp;
	private int newTemp;
	private int tempAdjust = 200;
	private int tempAdjustTick;
	private int newTempAdjust = 2000;
	private int newTempAdjustTick;
	
	private double currentWind;
	private double newWind;
	private int windAdjust = 150;
	private int windAdjustTick;
	private int newWindAdjust = 25000;
	private int newWindAdjustTick;
	
	private float windAngle;
	private float windVelocity;
	
	@Override
	public void initModule(StateBase currentState) throws SlickException
	{
		//Super class
		super.initModule(currentState);
		
		//Init load
		initLoad();
	}
	
	@Override
	public void resetModule() throws SlickException
	{
		//Super class
		super.resetModule();
		
		//Reset data
		weatherChance = 10000;
		severeStormChance = 100;
		weatherDuration = 0;
		weatherIntensity = 0;
		weatherDurationTick = 0;
		weatherActive = false;
		waterPuddles.clear();
		cloudsList.clear();
		cloudsListRemove.clear();
		cloudsChance = 1500;
		lightningList.clear();
		lightningListRemove.clear();
		lightningListAdd.clear();
		lightningChance = 0;
		isLightning = false;
		isSnow = false;
		currentTemp = 0;
		newTemp = 0;
		tempAdjust = 200;
		tempAdjustTick = 0;
		newTempAdjust = 2000;
		newTempAdjustTick = 0;
		currentWind = 0;
		newWind = 0;
		windAdjust = 150;
		windAdjustTick = 0;
		newWindAdjust = 25000;
		newWindAdjustTick = 0;
		windAngle = 0;
		windVelocity = 0;
	}
	
	@Override
	protected void loadPlaySurvival()
	{
		// Only a NullPointerException (such as a missing "weather" key) falls back to defaults. A
		// short array or a malformed number throws a different exception and is not caught here.
		try
		{
			//Get properties
			Properties properties = save.getActiveSave().getWeatherProperties();
			
			//Get the weather string
			String[] weatherProperties = properties.getProperty("weather").split(",");
			
			//Parse out the weather properties
			int currentPosition = 0;
			// Field order must match getPlayProperties exactly; adding, removing or reordering a
			// value in one place without the other shifts every later field on load.
			weatherChance = Integer.parseInt(weatherProperties[currentPosition++]);
			severeStormChance = Integer.parseInt(weatherProperties[currentPosition++]);
			weatherDuration = Integer.parseInt(weatherProperties[currentPosition++]);
			weatherIntensity = Integer.parseInt(weatherProperties[currentPosition++]);
			weatherDurationTick = Integer.parseInt(weatherProperties[currentPosition++]);
			weatherActive = Boolean.parseBoolean(weatherProperties[currentPosition++]);
			// The puddle list is packed into a single comma-separated slot, so it must pack
			// without commas of its own or every later field is misread. The literal "null" means
			// no list was stored, and the list from resetModule is kept.
			if(!weatherProperties[currentPosition].equals("null"))
				waterPuddles = SaveUtilities.unpackCoordinatesList(weatherProperties[currentPosition], false);	
			currentPosition++;	
			lightningChance = Integer.parseInt(weatherProperties[currentPosition++]);
			isLightning = Boolean.parseBoolean(weatherProperties[currentPosition++]);
			isSnow = Boolean.parseBoolean(weatherProperties[currentPosition++]);
			currentTemp = Integer.parseInt(weatherProperties[currentPosition++]);
			newTemp = Integer.parseInt(weatherProperties[currentPosition++]);
			tempAdjust = Integer.parseInt(weatherProperties[currentPosition++]);
			tempAdjustTick = Integer.parseInt(weatherProperties[currentPosition++]);
			newTempAdjust = Integer.parseInt(weatherProperties[currentPosition++]);
			newTempAdjustTick = Integer.parseInt(weatherProperties[currentPosition++]);
			currentWind = Double.parseDouble(weatherProperties[currentPosition++]);
			newWind = Double.parseDouble(weatherProperties[currentPosition++]);
			windAdjust = Integer.parseInt(weatherProperties[currentPosition++]);
			windAdjustTick = Integer.parseInt(weatherProperties[currentPosition++]);
			newWindAdjust = Integer.parseInt(weatherProperties[currentPosition++]);
			newWindAdjustTick = Integer.parseInt(weatherProperties[currentPosition++]);
			windAngle = Float.parseFloat(weatherProperties[currentPosition++]);
			windVelocity = Float.parseFloat(weatherProperties[currentPosition++]);
			
			//Play the rain if needed
			if(weatherActive && !isSnow)
				sound.playRain();
		}
		
		//If data fails, generate new
		catch(NullPointerException npe)
		{
			// Fields parsed before the failure keep their loaded values. newPlaySurvival only
			// resets the two temperatures.
			Console.out("Weather save data failed to load, loading defaults!", true);
			newPlaySurvival();
		}
	}
	
	@Override
	public void newPlaySurvival()
	{
		//Set to mild temperatures
		currentTemp = 50;
		newTemp = 50;
	}
	
	public Properties getPlayProperties()
	{	
		//Assemble properties
		Properties properties = new Properties();
		properties.setProperty("version", Game.getVersion());
		
		//Assemble weather properties
		properties.setProperty("weather", weatherChance + "," + severeStormChance + "," + weatherDuration + "," + weatherIntensity  + "," + weatherDurationTick + "," + weatherActive + "," + SaveUtilities.packCoordinatesList(waterPuddles) + "," + lightningChance + "," + isLightning + "," + isSnow + "," + currentTemp + "," + newTemp + "," + tempAdjust + "," + tempAdjustTick + "," + newTempAdjust + "," + newTempAdjustTick + "," + currentWind + "," + newWind + "," + windAdjust + "," + windAdjustTick + "," + newWindAdjust + "," + newWindAdjustTick + "," + windAngle + "," + windVelocity);
		
		//Return the properties
		return properties;
	}
	
	public void render(Graphics g) throws SlickException
	{
		//Render lightning
		for(Lightning l : lightningList)
			l.render(g);
		
		//Ensure clouds are on
		if(SettingsParser.getClouds())
		{
			//Render each one
			for(Cloud c : cloudsList)
				c.render();
		}
	}
	
	/**
	 * Per step, temperature moves at most 1 degree every tempAdjust (200) calls and wind moves
	 * 0.01 every windAdjust (150) calls toward their targets. The targets themselves are redrawn
	 * every newTempAdjust and newWindAdjust calls.
	 */
	public void update() throws SlickException
	{
		//Tick temperature changer
		tempAdjustTick++;
		
		//Time to adjust?
		if(tempAdjustTick >= tempAdjust)
		{
			//Need to adjust?
			if(currentTemp > newTemp)
				currentTemp--;
			else if(currentTemp < newTemp)
				currentTemp++;
			
			//Reset tick
			tempAdjustTick = 0;
		}
		
		//Tick wind changer
		windAdjustTick++;
		
		//Time to adjust?
		if(windAdjustTick >= windAdjust)
		{
			//Need to adjust?
			if(currentWind > newWind)
				currentWind -= 0.01;
			else if(currentWind < newWind)
				currentWind += 0.01;
			
			//Round off the wind value
			currentWind *= 100;
			// Rounding to hundredths stops the ±0.01 steps from building up floating error.
			// Without it, currentWind could overshoot newWind and then oscillate around it instead
			// of settling on it.
			currentWind = Math.round(currentWind);
			currentWind /= 100;
			
			//Reset tick
			windAdjustTick = 0;
			
			//Update vars
			windAngle = (float) (Math.toRadians(260));
			// The angle is fixed at 260 degrees, so velocity is always cos(260°) times the wind,
			// about -0.17 × currentWind. For example, wind 0.8 gives about -0.14.
			windVelocity = (float) ((float) Math.cos(windAngle) * currentWind);
		}
		
		//Hot areas need smoke or flames
		if(currentTemp >= HOT_POINT)
		{
			//Generate smoke or flames
			for(int i = 0; i < 10; i++)
			{
				//Pick random spot
				int randomX = (int) (rpc.utilities.Utilities.randomInt(map.getMapFullWidth()) - map.getMapX());
				// The random point is shifted into the same space as the render corners. Points
				// outside the viewport plus a 2-unit margin are dropped, so on large maps most of
				// the 10 tries make no particle.
				int randomY = (int) (rpc.utilities.Utilities.randomInt(map.getMapFullHeight()) - map.getMapY());
				
				//Find view port corners
				int startX = map.getMapRenderTopLeftX() - 2;
				int startY = map.getMapRenderTopLeftY() - 2;
				int endX = map.getMapRenderBottomRightX() + 2;
				int endY = map.getMapRenderBottomRightY() + 2;
				
				//Does the random point need to be made?
				if(randomX >= startX && randomX <= endX && randomY >= startY && randomY <= endY)
				{
					//Generate particle
					particle.newParticle(randomX, randomY, ParticleType.MAGIC_FLOAT, ParticleSet.FIRE_YELLOW);
					particle.newParticle(randomX, randomY, ParticleType.MAGIC_FLOAT, ParticleSet.FIRE_RED);
				}
			}
		}
		
		//Cold areas need magic dust
		else if(currentTemp <= COLD_POINT)
		{
			//Generate magic dust
			for(int i = 0; i < 10; i++)
			{
				//Pick random spot
				int randomX = (int) (rpc.utilities.Utilities.randomInt(map.getMapFullWidth()) - map.getMapX());
				int randomY = (int) (rpc.utilities.Utilities.randomInt(map.getMapFullHeight()) - map.getMapY());
				
				//Find view port corners
				int startX = map.getMapRenderTopLeftX() - 2;
				int startY = map.getMapRenderTopLeftY() - 2;
				int endX = map.getMapRenderBottomRightX() + 2;
				int endY = map.getMapRenderBottomRightY() + 2;
				
				//Does the random point need to be made?
				if(randomX >= startX && randomX <= endX && randomY >= startY && randomY <= endY)
				{
					//Generate particle
					particle.newParticle(randomX, randomY, ParticleType.MAGIC_FLOAT, ParticleSet.FIRE_BLUE);
					particle.newParticle(randomX, randomY, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE);
				}
			}
		}
		
		//Tick new temperature check
		newTempAdjustTick++;
		
		//Time for new temperature?
		if(newTempAdjustTick >= newTempAdjust)
		{
			//Storage
			int randomAdjust = 0;
			
			//Weather affect
			if(weatherActive)
				randomAdjust -= 2;
			
			//Random adjust
			randomAdjust += rpc.utilities.Utilities.randomInt(-5, 5);
			
			//Time of day adjustments
			switch(time.getTimeOfDay())
			{
			case NIGHT:
				randomAdjust -= 2;
				break;
				
			case DAWN:
				randomAdjust++;
				break;
				
			case MORNING:
				randomAdjust += 2;
				break;
				
			case MIDDAY:
				randomAdjust += 2;
				break;
				
			case EVENING:
				randomAdjust--;
				break;
				
			case DUSK:
				randomAdjust -= 2;
				break;
			}
			
			//Wind adjustment
			if(isLowWind())
				randomAdjust--;
			else if(isHighWind())
				randomAdjust -= 2;
			
			//Adjust the temperature
			newTemp += randomAdjust;
			
			//Low and high temperature bounds
			if(newTemp > 100)
				newTemp = 100;
			else if(newTemp < 0)
				newTemp = 0;
			
			//Adjust temperature based on season
			adjustSeason();
			
			//Reset tick
			newTempAdjustTick = 0;
		}
		
		//Tick new wind check
		newWindAdjustTick++;
		
		//Time for new wind?
		if(newWindAdjustTick >= newWindAdjust)
		{
			//Storage
			double randomAdjust = 0;
			
			//Weather adjustment
			if(weatherActive)
			{
				//Adjust either side
				if(newWind < 0)
					randomAdjust -= 0.1;
				else
					randomAdjust += 0.1;
			}
			
			//If not in a storm, gravitate to the center
			else
			{
				//From the high wind, adjust to center
				if(newWind > 0.4)
					randomAdjust -= 0.1;
				
				//From the low wind, adjust to center
				else if(newWind < -0.4)
					randomAdjust += 0.1;
			}
			
			//Random adjustment
			randomAdjust += (rpc.utilities.Utilities.randomInt(-5, 5) + rpc.utilities.Utilities.randomInt(-5, 5)) / 10.0;
			
			//Adjust the wind
			newWind += randomAdjust;
			
			//Low and high wind bounds
			if(newWind > 1)
				newWind = 1;
			else if(newWind < -1)
				newWind = -1;
			
			//Round off the wind value
			newWind *= 100;
			newWind = Math.round(newWind);
			newWind /= 100;
			
			//Reset tick, to prevent full synchronization, use random offset as well.
			newWindAdjustTick = rpc.utilities.Utilities.randomInt(10000);
		}
		
		int displayWidth = ScaleControl.getWorldWidth();
		int displayHeight = ScaleControl.getWorldHeight();
		float mapX = map.getMapX();
		float mapY = map.getMapY();
		
		//Check for wind and have dust fly
		if(isLowWind())
		{
			//Used to store the grid wind level size
			int amount = (int)(Math.abs(currentWind) * 10);
				
			//Change amount per scale size
			if(ScaleControl.getWorldScale() == 1)
				amount = 0;
			if(ScaleControl.getWorldScale() == 3)
				amount *= 2;
			if(ScaleControl.getWorldScale() >= 4)
				amount *= 3;
			
			//Major wind storm features
			if(isHighWind())
				amount *= 2;
			
			//Generate the random points
			for(int x = 0; x < amount; x++)
			{
				//Create random point
				int randomX = rpc.utilities.Utilities.randomInt(map.getMapFullWidth());
				int randomY = rpc.utilities.Utilities.randomInt(map.getMapFullHeight());
				
				//Only render if this is on screen
				if(randomX + mapX > -64 && randomX + mapX < displayWidth + 64
						&& randomY + mapY > -64 && randomY + mapY < displayHeight + 64)
				{
					//Wind moving right
					if(currentWind >= 0)
					{
						//Generate the dust particles
						for(int x2 = 0; x2 < 3; x2++)
							particle.newParticle(randomX, randomY, 180.0f, ParticleType.WIND_DUST, ParticleSet.LIGHT_GRAY);
						
						//Low chance for large amount to fly
						if(rpc.utilities.Utilities.randomInt(10) == 0)
						{
							//Generate the dust particles
							for(int x2 = 0; x2 < 10; x2++)
								particle.newParticle(randomX, randomY, 180.0f, ParticleType.WIND_DUST, ParticleSet.LIGHT_GRAY);
						}
					}
					
					//Wind moving left
					else if(currentWind <= 0)
					{
						//Generate the dust particles
						for(int x2 = 0; x2 < 3; x2++)
							particle.newParticle(randomX, randomY, 0.0f, ParticleType.WIND_DUST, ParticleSet.LIGHT_GRAY);
						
						//Low chance for large amount to fly
						if(rpc.utilities.Utilities.randomInt(10) == 0)
						{
							//Generate the dust particles
							for(int x2 = 0; x2 < 10; x2++)
								particle.newParticle(randomX, randomY, 0.0f, ParticleType.WIND_DUST, ParticleSet.LIGHT_GRAY);
						}
					}
				}
			}
		}
		
		//Not raining?
		if(!weatherActive)
		{
			//Time for a storm?
			if(rpc.utilities.Utilities.randomInt(weatherChance) == 0)
				startWeather();
		}
		
		//Raining?
		if(weatherActive)
		{
			//Lightning?
			if(isLightning)
			{
				//Lightning flash
				if(rpc.utilities.Utilities.randomInt(10000 - weatherIntensity) == 0)
					sound.playThunder();
				
				//Lightning bolt
				if(rpc.utilities.Utilities.randomInt(lightningChance) == 0)
				{
					//Amount of bolts
					int randomBolts = rpc.utilities.Utilities.randomInt(3) + 1;
					
					//Create bolts
					for(int x = 0; x < randomBolts; x++)
						lightningList.add(new Lightning());
				}
			}
			
			//Create storm particles
			int rainIntensityMod = weatherIntensity;
			
			//Change amount per scale size
			if(ScaleControl.getWorldScale() == 1)
				rainIntensityMod /= 2;
			if(ScaleControl.getWorldScale() == 3)
				rainIntensityMod *= 2;
			if(ScaleControl.getWorldScale() >= 4)
				rainIntensityMod *= 3;
			
			//Generate the random points
			for(int x = 0; x < rainIntensityMod; x++)
			{
				//Create random point
				int randomX = rpc.utilities.Utilities.randomInt(map.getMapFullWidth());
				int randomY = rpc.utilities.Utilities.randomInt(map.getMapFullHeight());
				
				//Only render if this is on screen
				if(randomX + mapX > -64 && randomX + mapX < displayWidth + 64
						&& randomY + mapY > -64 && randomY + mapY < displayHeight + 64)
				{
					//Snow fall?
					if(isSnow)
						particle.newParticle(randomX, randomY, ParticleType.SNOW, ParticleSet.MAGIC_BLUE);
					
					//Else rain
					else
						particle.newParticle(randomX, randomY, ParticleType.RAIN, ParticleSet.WATER);
				}
			}
			
			//Make sure it is not snowing
			if(!isSnow)
			{
				//Ensure rain playing
				if(!sound.rainPlaying())
					sound.playRain();
				
				//Add to puddles
				int puddleRate = 1;
				for(OrderedPair o : waterPuddles)
				{
					//Outside chance to generate
					if(rpc.utilities.Utilities.randomInt(puddleRate) == 0)
					{
						//Increase individual chance
						puddleRate++;
						
						//Generate
						particle.newParticle(o.getX() * map.getTileWidth() + (rpc.utilities.Utilities.randomInt(3) + 2), o.getY() * map.getTileHeight() + (rpc.utilities.Utilities.randomInt(3) + 2), ParticleType.WATER_POOL, ParticleSet.WATER);
					}
				}
				
				//Generate new puddle points
				if(rpc.utilities.Utilities.randomInt(500) == 0)
					makePuddles();
			}
			
			//Chance for clouds to pass
			if(SettingsParser.getClouds() && rpc.utilities.Utilities.randomInt(cloudsChance / 20) == 0)
				cloudsList.add(new Cloud(true));
			
			//Tick the duration
			weatherDurationTick++;
			
			//End of duration?
			if(weatherDurationTick >= weatherDuration)
				stopWeather();
		}
		
		//Add a cloud?
		if(SettingsParser.getClouds() && rpc.utilities.Utilities.randomInt(cloudsChance) == 0)
			cloudsList.add(new Cloud(false));
		
		//Remove lightning
		lightningList.removeAll(lightningListRemove);

		//Add new lightning
		lightningList.addAll(lightningListAdd);
		
		//Clear arrays
		lightningListRemove.clear();
		lightningListAdd.clear();
		
		//Remove clouds
		cloudsList.removeAll(cloudsListRemove);
		
		//Blank remove list
		cloudsListRemove.clear();
		
		//Lightning updates
		for(Lightning l : lightningList)
			l.update();
		
		//Ensure clouds are on
		if(SettingsParser.getClouds())
		{	
			//Update clouds
			for(Cloud c : cloudsList)
				c.update();
		}
	}
	
	/**
	 * isSnow is only ever set to true here, never cleared, so snow depends on it being false
	 * beforehand; stopWeather clears it. Snow is decided from currentTemp at the moment the storm
	 * starts and does not change mid-storm.
	 */
	public void startWeather()
	{
		//See if it is cold enough to be snow
		if(currentTemp <= FREEZE_POINT)
			isSnow = true;
		
		//Weather active here
		weatherActive = true;
		
		//If ground is warm, rain, else snow fall
		if(!isSnow)
			sound.playRain();
		
		//Set random duration
		weatherDuration = rpc.utilities.Utilities.randomInt(20000) + 5000;
		
		//See if it will be a severe storm
		if(rpc.utilities.Utilities.randomInt(severeStormChance) == 0)
		{
			//Severe storm
			weatherIntensity = rpc.utilities.Utilities.randomInt(100) + 100;
			// Severe storms get intensity 100..199 and lightning chance 150..299. Weak storms get
			// intensity 201..500 and lightning chance 100..1499. Intensity sets the rain particle
			// count per call, so a "severe" storm draws fewer drops.
			lightningChance = rpc.utilities.Utilities.randomInt(150) + 150;
		}
		else
		{
			//Weak storm
			weatherIntensity = rpc.utilities.Utilities.randomInt(300) + 201;
			lightningChance = rpc.utilities.Utilities.randomInt(1400) + 100;
		}
		
		//If snow make weather lighter
		if(isSnow)
			lightningChance *= 5;
		
		//See if this should have lightning
		if(lightningChance <= 1000 && currentState.getGameMode() != GameMode.MAP_EDITOR)
			isLightning = true;
		else
			isLightning = false;
		
		//Reset counter
		weatherDurationTick = 0;
		
		//Generate water puddles
		if(!isSnow)
			makePuddles();
		
		//Adjust the season
		adjustSeason();
	}
	
	public void stopWeather()
	{
		//Weather not active anymore
		weatherActive = false;
		
		//No longer snow
		isSnow = false;
		
		//Stop rain
		sound.stopRain();
		
		//Reset
		weatherDurationTick = 0;
	}
	
	/**
	 * Clamps newTemp to its season base ±BASE_TEMP_VARIANCE and sets the storm odds: a storm
	 * starts on roughly 1 in weatherChance calls, and a started storm is severe 1 in
	 * severeStormChance. For example, winter gives -15..25, 1 in 80000 and 1 in 20.
	 */
	private void adjustSeason()
	{
		switch(time.getSeason())
		{
		case WINTER:
			
			//Low and high temperature bounds
			if(newTemp > BASE_TEMP_WINTER + BASE_TEMP_VARIANCE)
				newTemp = BASE_TEMP_WINTER + BASE_TEMP_VARIANCE;
			else if(newTemp < BASE_TEMP_WINTER - BASE_TEMP_VARIANCE)
				newTemp = BASE_TEMP_WINTER - BASE_TEMP_VARIANCE;
			
			//Changes to weather in winter
			weatherChance = 10000 * 8;
			// 100 / 5 is integer division and gives 20; spring's 100 / 10 gives 10.
			severeStormChance = 100 / 5;
			
			break;
			
		case SPRING:
			
			//Low and high temperature bounds
			if(newTemp > BASE_TEMP_SPRING + BASE_TEMP_VARIANCE)
				newTemp = BASE_TEMP_SPRING + BASE_TEMP_VARIANCE;
			else if(newTemp < BASE_TEMP_SPRING - BASE_TEMP_VARIANCE)
				newTemp = BASE_TEMP_SPRING - BASE_TEMP_VARIANCE;
			
			//Changes to weather in spring
			weatherChance = 10000 * 4;
			severeStormChance = 100 / 10;
			
			break;
			
		case SUMMER:
			
			//Low and high temperature bounds
			if(newTemp > BASE_TEMP_SUMMER + BASE_TEMP_VARIANCE)
				newTemp = BASE_TEMP_SUMMER + BASE_TEMP_VARIANCE;
			else if(newTemp < BASE_TEMP_SUMMER - BASE_TEMP_VARIANCE)
				newTemp = BASE_TEMP_SUMMER - BASE_TEMP_VARIANCE;
			
			//Changes to weather in summer
			weatherChance = 10000 * 20;
			severeStormChance = 30;
			
			break;
			
		case AUTUMN:
			
			//Low and high temperature bounds
			if(newTemp > BASE_TEMP_AUTUMN + BASE_TEMP_VARIANCE)
				newTemp = BASE_TEMP_AUTUMN + BASE_TEMP_VARIANCE;
			else if(newTemp < BASE_TEMP_AUTUMN - BASE_TEMP_VARIANCE)
				newTemp = BASE_TEMP_AUTUMN - BASE_TEMP_VARIANCE;
			
			//Changes to weather in autumn
			weatherChance = 10000 * 8;
			severeStormChance = 100 / 5;
			
			break;
		}
	}
	
	/**
	 * Replaces all puddles with 5..9 new attempts. Tile coordinates are drawn from 1..size-2, so
	 * the map border is never picked.
	 */
	private void makePuddles()
	{
		//Clear old puddles
		waterPuddles.clear();
		
		//Random amount of puddles to make
		int randomPuddles = rpc.utilities.Utilities.randomInt(5) + 5;
		
		//Cycle creating the random puddles
		for(int x = 0; x < randomPuddles; x++)
		{
			//Pick a random tile
			int randomX = rpc.utilities.Utilities.randomInt(map.getMapWidth() - 2) + 1;
			int randomY = rpc.utilities.Utilities.randomInt(map.getMapHeight() - 2) + 1;
			
			//Keep picking until an object point is hit or the small give-up chance triggers
			while(!object.isObject(randomX, randomY) && rpc.utilities.Utilities.randomInt(100) < 99)
			{
				//Pick a random tile
				randomX = rpc.utilities.Utilities.randomInt(map.getMapWidth() - 2) + 1;
				randomY = rpc.utilities.Utilities.randomInt(map.getMapHeight() - 2) + 1;
			}
			
			//Not on an invalid tile
			if(map.getMap()[randomX][randomY][0] != 0)
				waterPuddles.add(OrderedPair.getOrderedPair(randomX, randomY));
		}
	}
	
	public boolean isRaining()
	{
		//Check for weather active
		if(weatherActive && !isSnow)
			return true;
		else
			return false;
	}
	
	public boolean isSnowing()
	{
		//Check for snow active
		if(weatherActive && isSnow)
			return true;
		else
			return false;
	}
	
	public int getColdPoint()
	{
		return COLD_POINT;
	}
	
	public int getFreezePoint()
	{
		return FREEZE_POINT;
	}
	
	public int getHotPoint()
	{
		return HOT_POINT;
	}
	
	public int getFryPoint()
	{
		return FRY_POINT;
	}
	
	public void removeCloud(Cloud c)
	{
		cloudsListRemove.add(c);
	}
	
	public void removeLightning(Lightning l)
	{
		lightningListRemove.add(l);
	}
	
	public void newLightning(int x, int y, int l) throws SlickException
	{
		lightningListAdd.add(new Lightning(x, y, l));
	}
	
	public int getCurrentTemp()
	{
		return currentTemp;
	}
	
	public int getNewTemp()
	{
		return newTemp;
	}
	
	public boolean isLowWind()
	{
		// The checks are inclusive and symmetric in sign. Because the wind is clamped to ±1 and
		// HIGH_WIND is 1.0, high wind means exactly ±1.0.
		if(currentWind >= LOW_WIND || currentWind <= -LOW_WIND)
			return true;
		else
			return false;
	}
	
	public boolean isHighWind()
	{
		if(currentWind >= HIGH_WIND || currentWind <= -HIGH_WIND)
			return true;
		else
			return false;
	}
	
	public double getLowWind()
	{
		return LOW_WIND;
	}
	
	public double getHighWind()
	{
		return HIGH_WIND;
	}
	
	public float getWindVelocity()
	{
		return windVelocity;
	}
}
