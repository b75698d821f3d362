package rpc.map;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.particles.ParticleModule;
import rpc.states.StateBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

/**a tile waiting to regrow its resource terrain*/
public class RegrowTile{

	/**map module reference*/
	private MapModule map = StateBase.getMapModule();

	/**map AI module reference*/
	private MapAIModule mapAI = StateBase.getMapAIModule();

	/**particle module reference*/
	private ParticleModule particle = StateBase.getParticleModule();

	/**weather module reference*/
	private WeatherModule weather = StateBase.getWeatherModule();

	/**type of resource terrain to regrow*/
	private TileSetBase.TileSet tileType;

	/**tile X coordinate of where to try to regrow*/
	private int regrowX;

	/**tile Y coordinate of where to try to regrow*/
	private int regrowY;

	/**chance for regrowing occurs, higher chance for less likely growing*/
	private int regrowChance;

	/**if regrowing is motivated*/
	private int motivatedAmount = 0;

	/**
	 * create a new Regrow Tile object with specific parameters
	 * @param coordinates reference of the tile to regrow
	 * @param type resource tile type to grow
	 * @param regrow regrow chance
	 */
	public RegrowTile(OrderedPair coordinates, TileSetBase.TileSet type, int regrow){
		// The coordinates are copied out, so the OrderedPair is not kept.
		regrowX = coordinates.getX();
		regrowY = coordinates.getY();
		tileType = type;
		regrowChance = regrow;
	}

	public void update() throws SlickException{
		// weather conditions
		int calculatedRegrowChance = regrowChance;
		if (weather.isRaining()){
			// higher chance on rain
			calculatedRegrowChance = (int) (calculatedRegrowChance-calculatedRegrowChance*0.5);
		}
		// Temperature bands are exclusive, checked from coldest to hot. Freezing multiplies by
		// 101, so 20 becomes 2020.
		if (weather.getCurrentTemp() <= weather.getFreezePoint()){
			// much lower chance of regrowth while frozen
			calculatedRegrowChance += (calculatedRegrowChance*100);
		}
		else if (weather.getCurrentTemp() <= weather.getColdPoint()){
			// lower chance of regrowth while cold
			calculatedRegrowChance += (calculatedRegrowChance*30);
		}
		else if (weather.getCurrentTemp() >= weather.getFryPoint()){
			// lower chance of regrowth while hot
			calculatedRegrowChance += (calculatedRegrowChance*10);
		}

		// motivated conditions
		if (motivatedAmount > 0){
			// Motivation above 4000 divides the chance by 6 instead of 4 and adds blue fire to the
			// green.
			if (motivatedAmount > 4000){
				// strong motivation also uses blue fire
				calculatedRegrowChance /= 6;
				if (Utilities.randomInt(10) == 0){
					particle.newParticle(Utilities.randomInt(map.getTileWidth())+(regrowX*map.getTileWidth()),
							Utilities.randomInt(map.getTileHeight())+(regrowY*map.getTileHeight()),
							ParticleModule.ParticleType.FIRE,
							ParticleModule.ParticleSet.FIRE_GREEN);

					particle.newParticle(Utilities.randomInt(map.getTileWidth())+(regrowX*map.getTileWidth()),
							Utilities.randomInt(map.getTileHeight())+(regrowY*map.getTileHeight()),
							ParticleModule.ParticleType.FIRE,
							ParticleModule.ParticleSet.FIRE_BLUE);
				}
			}
			else{
				//regular motivation state
				calculatedRegrowChance /= 4;
				if (Utilities.randomInt(10) == 0){
					particle.newParticle(Utilities.randomInt(map.getTileWidth())+(regrowX*map.getTileWidth()),
										Utilities.randomInt(map.getTileHeight())+(regrowY*map.getTileHeight()),
										ParticleModule.ParticleType.FIRE,
										ParticleModule.ParticleSet.FIRE_GREEN);
				}
			}

			// cap motivation, otherwise let it decay
			if (motivatedAmount > 5000){
				motivatedAmount = 5000;
			}
			else{
				motivatedAmount--;
			}
		}

		// regrow cycle
		if (Utilities.randomInt(calculatedRegrowChance) == 0){
			// try to regrow terrain
			map.regrowResourceTerrain(regrowX,  regrowY, tileType);

			// remove from regrow list
			mapAI.removeRegrowTile(this);
		}
	}

	/**
	 * gets the tile type of this object
	 * @return tile type of this object
	 */
	public TileSetBase.TileSet getTileType(){
		return tileType;
	}

	/**
	 * gets the X coordinate to grow on
	 * @return grow tile X coordinate
	 */
	public int getRegrowX(){
		return regrowX;
	}

	/**
	 * gets the Y coordinate to grow on
	 * @return grow tile Y coordinate
	 */
	public int getRegrowY(){
		return regrowY;
	}

	/**
	 * grant a high chance for regrowth to occur
	 */
	public void motivate(){
		// Each call adds at least 250. Repeated calls are needed to pass the 4000 strong
		// threshold.
		motivatedAmount += Utilities.randomInt(250)+250;
	}

	/**
	 * try to regrow the resource terrain on this tile
	 * @throws SlickException
	 */
	public void tryRegrow() throws SlickException{
		// base regrow chance
		int calculatedRegrowChance = 3;

		// weather conditions
		if (weather.isRaining()){
			// higher chance on rain
			calculatedRegrowChance -= 2;
		}
		if (weather.getCurrentTemp() <= weather.getFreezePoint()){
			// much lower chance of regrowth while frozen
			calculatedRegrowChance += 10;
		}
		else if (weather.getCurrentTemp() <= weather.getColdPoint()){
			// lower chance of regrowth while cold
			calculatedRegrowChance += 5;
		}
		else if (weather.getCurrentTemp() >= weather.getFryPoint()){
			// lower chance of regrowth while hot
			calculatedRegrowChance += 3;
		}

		if (Utilities.randomInt(calculatedRegrowChance) == 0){
			map.regrowResourceTerrain(regrowX,  regrowY, tileType);
		}
	}
}
