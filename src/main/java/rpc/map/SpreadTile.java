package rpc.map;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.particles.ParticleModule;
import rpc.states.StateBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

/**a resource terrain tile that spreads to adjacent tiles*/
public class SpreadTile{

	/**map module reference*/
	private MapModule map = StateBase.getMapModule();

	/**particle module reference*/
	private ParticleModule particle = StateBase.getParticleModule();

	/**weather module reference*/
	private WeatherModule weather = StateBase.getWeatherModule();

	/**type of resource terrain to spread*/
	private TileSetBase.TileSet tileType;

	/**tile X coordinate of where to try to spread*/
	private int spreadX;

	/**tile Y coordinate of where to try to spread*/
	private int spreadY;

	/**tile layer coordinate of where to try to spread*/
	private int tileLayer = 0;

	/**chance for spread occurs, higher chance for less likely spreading*/
	private int spreadChance;

	/**if spreading is motivated*/
	private int motivatedAmount = 0;

	/**
	 * create a new Spread Tile object with specific parameters
	 * @param coordinates reference of the tile to spread
	 * @param type resource tile type to spread
	 * @param layer tile layer of where to spread
	 * @param spread spread chance
	 */
	public SpreadTile(OrderedPair coordinates, TileSetBase.TileSet type, int layer, int spread){
		spreadX = coordinates.getX();
		spreadY = coordinates.getY();
		tileType = type;
		tileLayer = layer;
		spreadChance = spread;
	}

	/**
	 * Same weather and motivation scaling as regrow; a higher value means a less likely spread.
	 */
	public void update() throws SlickException{
		// weather conditions
		int calculatedSpreadChance = spreadChance;
		if (weather.isRaining()){
			// higher chance on rain
			calculatedSpreadChance = (int) (calculatedSpreadChance-calculatedSpreadChance*0.5);
		}
		// Temperature bands are exclusive, checked from coldest to hot. Freezing multiplies by
		// 101, so 20 becomes 2020.
		if (weather.getCurrentTemp() <= weather.getFreezePoint()){
			// much lower chance of spreading while frozen
			calculatedSpreadChance += (calculatedSpreadChance*100);
		}
		else if (weather.getCurrentTemp() <= weather.getColdPoint()){
			// lower chance of spreading while cold
			calculatedSpreadChance += (calculatedSpreadChance*30);
		}
		else if (weather.getCurrentTemp() >= weather.getFryPoint()){
			// lower chance of spreading while hot
			calculatedSpreadChance += (calculatedSpreadChance*10);
		}


		// motivated conditions
		if (motivatedAmount > 0){
			if (motivatedAmount > 4000){
				// strong motivation also uses blue fire
				calculatedSpreadChance /= 6;
				if (Utilities.randomInt(10) == 0){
					particle.newParticle(Utilities.randomInt(map.getTileWidth())+(spreadX*map.getTileWidth()),
							Utilities.randomInt(map.getTileHeight())+(spreadY*map.getTileHeight()),
							ParticleModule.ParticleType.FIRE,
							ParticleModule.ParticleSet.FIRE_GREEN);

					particle.newParticle(Utilities.randomInt(map.getTileWidth())+(spreadX*map.getTileWidth()),
							Utilities.randomInt(map.getTileHeight())+(spreadY*map.getTileHeight()),
							ParticleModule.ParticleType.FIRE,
							ParticleModule.ParticleSet.FIRE_BLUE);
				}
			}
			else{
				//regular motivation state
				calculatedSpreadChance /= 4;
				if (Utilities.randomInt(10) == 0){
					particle.newParticle(Utilities.randomInt(map.getTileWidth())+(spreadX*map.getTileWidth()),
										Utilities.randomInt(map.getTileHeight())+(spreadY*map.getTileHeight()),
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

		// spread cycle
		if (Utilities.randomInt(calculatedSpreadChance) == 0){
			// get coordinates to spread to
			ArrayList<OrderedPair> spreadCoords = new ArrayList<OrderedPair>();

			for (int x = -1; x < 2 ; x++){
				for (int y = -1; y < 2 ; y++){
					int tileID = map.getTileId(spreadX+x, spreadY+y, tileLayer);
					// Neighbours are read at x-1 and x+1, so a spread tile on the map border
					// indexes outside the block map.
					if (map.getBlockMap()[spreadX+x][spreadY+y] == 0 && (tileID == 0 || map.getMapTileLoader().getTileSetByGID(tileID) == tileType.getCollected())){
						// tile is a viable to spread to
						spreadCoords.add(OrderedPair.getOrderedPair(spreadX+x, spreadY+y));
					}
				}
			}

			// try to find a spot to spread
			if (spreadCoords.size() > 0 && spreadCoords.size() < 9){
				OrderedPair spread = spreadCoords.get(Utilities.randomInt(spreadCoords.size()));
				map.spreadResourceTerrain(spread.getX(), spread.getY(), tileType, false);
				return;
			}
			else{
				// Integer division makes the accent attempt much rarer than a normal spread. For
				// example, 30000 gives randomInt(30).
				if (Utilities.randomInt(calculatedSpreadChance/1000) == 0){

					// no space found, try to spread accents
					// make sure all surrounding tiles are this resource
					for (int x = -1; x < 2 ; x++){
						for (int y = -1; y < 2 ; y++){
							int tileID = map.getTileId(spreadX+x, spreadY+y, tileLayer);
							// Accents are added only when all nine cells on the base layer are
							// already this resource.
							if (map.getMapTileLoader().getTileSetByGID(tileID) != tileType){
								return;
							}
						}
					}

					boolean canSpreadAccent = false;
					// verify accent can be used
					verify:
					for (int x = -1; x < 2 ; x++){
						for (int y = -1; y < 2 ; y++){
							int tileID = map.getTileId(spreadX+x, spreadY+y, tileLayer+1);
							// The accent layer is the one directly above the spread layer.
							if (map.getMapTileLoader().getTileSetByGID(tileID) != tileType.getAccent()){
								canSpreadAccent = true;
								break verify;
							}
						}
					}
					// no free space for accents, return and wait for resource to be available
					if (!canSpreadAccent){
						return;
					}

					// select a tile
					spreadCoords.clear();
					int chance = 50;

					// try to spread accent layer
					for (int x = -1; x < 2 ; x++){
						for (int y = -1; y < 2 ; y++){
							int tileID = map.getTileId(spreadX+x, spreadY+y, tileLayer+1);
							if (map.getMapTileLoader().getTileSetByGID(tileID) == tileType.getAccent()){
								// Each existing accent cuts the odds denominator by 10. For
								// example, 3 accents give 20, and 5 or more are clamped to 1.
								chance -= 10;
							}
							else{
								spreadCoords.add(OrderedPair.getOrderedPair(spreadX+x, spreadY+y));
							}
						}
					}

					if (chance <= 0) chance = 1;

					// The target is picked from the cells without an accent; it may be the centre.
					if (Utilities.randomInt(chance) == 0 && spreadCoords.size() > 0){
						OrderedPair spread = spreadCoords.get(Utilities.randomInt(spreadCoords.size()));
						map.spreadResourceTerrain(spread.getX(), spread.getY(), tileType, true);
					}
				}
			}
		}
	}

	/**
	 * gets the X coordinate to spread to
	 * @return spread tile X coordinate
	 */
	public int getSpreadX(){
		return spreadX;
	}

	/**
	 * gets the Y coordinate to spread to
	 * @return spread tile Y coordinate
	 */
	public int getSpreadY(){
		return spreadY;
	}

	/**
	 * gets the tile type to spread
	 * @return tile type to spread
	 */
	public TileSetBase.TileSet getTileType(){
		return tileType;
	}

	/**
	 * grant a high chance for spreading to occur
	 */
	public void motivate(){
		motivatedAmount += Utilities.randomInt(250)+250;
	}

	/**
	 * try to spread to an appropriate adjacent tile
	 * @throws SlickException
	 */
	public void trySpread() throws SlickException{
		// base spread chance
		int calculatedSpreadChance = 3;
		// weather conditions
		if (weather.isRaining()){
			// higher chance on rain
			calculatedSpreadChance -= 2;
		}
		if (weather.getCurrentTemp() <= weather.getFreezePoint()){
			// much lower chance of spreading while frozen
			calculatedSpreadChance += 10;
		}
		else if (weather.getCurrentTemp() <= weather.getColdPoint()){
			// lower chance of spreading while cold
			calculatedSpreadChance += 5;
		}
		else if (weather.getCurrentTemp() >= weather.getFryPoint()){
			// lower chance of spreading while hot
			calculatedSpreadChance += 3;
		}

		// One-off spread with a small base of 3. Rain lowers it to 1, so that spread always
		// passes.
		if (Utilities.randomInt(calculatedSpreadChance) == 0){
			// get coordinates to spread to
			ArrayList<OrderedPair> spreadCoords = new ArrayList<OrderedPair>();

			for (int x = -1; x < 2 ; x++){
				for (int y = -1; y < 2 ; y++){
					int tileID = map.getTileId(spreadX+x, spreadY+y, tileLayer);
					if (map.getBlockMap()[spreadX+x][spreadY+y] == 0 && (tileID == 0 || map.getMapTileLoader().getTileSetByGID(tileID) == tileType.getCollected())){
						// tile is a viable to spread to
						spreadCoords.add(OrderedPair.getOrderedPair(spreadX+x, spreadY+y));
					}
				}
			}

			// try to find a spot to spread
			if (spreadCoords.size() > 0 && spreadCoords.size() < 9){
				OrderedPair spread = spreadCoords.get(Utilities.randomInt(spreadCoords.size()));
				map.spreadResourceTerrain(spread.getX(), spread.getY(), tileType, false);
				return;
			}
			else{
				// Here the accent attempt is a fixed one-in-two instead of scaling with the spread
				// chance.
				if (Utilities.randomInt(2) == 0){

					// no space found, try to spread accents
					// make sure all surrounding tiles are this resource
					for (int x = -1; x < 2 ; x++){
						for (int y = -1; y < 2 ; y++){
							int tileID = map.getTileId(spreadX+x, spreadY+y, tileLayer);
							if (map.getMapTileLoader().getTileSetByGID(tileID) != tileType){
								return;
							}
						}
					}

					boolean canSpreadAccent = false;
					// verify accent can be used
					verify:
					for (int x = -1; x < 2 ; x++){
						for (int y = -1; y < 2 ; y++){
							int tileID = map.getTileId(spreadX+x, spreadY+y, tileLayer+1);
							if (map.getMapTileLoader().getTileSetByGID(tileID) != tileType.getAccent()){
								canSpreadAccent = true;
								break verify;
							}
						}
					}
					// no free space for accents, return and wait for resource to be available
					if (!canSpreadAccent){
						return;
					}

					// select a tile
					spreadCoords.clear();
					int chance = 50;

					// try to spread accent layer
					for (int x = -1; x < 2 ; x++){
						for (int y = -1; y < 2 ; y++){
							int tileID = map.getTileId(spreadX+x, spreadY+y, tileLayer+1);
							if (map.getMapTileLoader().getTileSetByGID(tileID) == tileType.getAccent()){
								chance -= 10;
							}
							else{
								spreadCoords.add(OrderedPair.getOrderedPair(spreadX+x, spreadY+y));
							}
						}
					}

					if (chance <= 0) chance = 1;

					if (Utilities.randomInt(chance) == 0 && spreadCoords.size() > 0){
						OrderedPair spread = spreadCoords.get(Utilities.randomInt(spreadCoords.size()));
						map.spreadResourceTerrain(spread.getX(), spread.getY(), tileType, true);
					}
				}
			}
		}
	}
}
