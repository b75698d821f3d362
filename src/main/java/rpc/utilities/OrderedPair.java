package rpc.utilities;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OrderedPair {
	private static TIntObjectHashMap<OrderedPair> orderedPairMap = new TIntObjectHashMap<>();
	private static boolean init;
	
	private int x,y;
	
	public OrderedPair(int x, int y){
		this.x = x;
		this.y = y;
	}
	
	//caches one instance for every pair on a 256x256 grid
	private static void initOrderedPairs(){
		for (int x=0; x<256; x++){
			for (int y=0; y<256; y++){
				orderedPairMap.put(x+y*256,new OrderedPair(x,y));
			}
		}
	}
	
	//modified factory pattern for retrieving instances of OrderedPair
	public static OrderedPair getOrderedPair(int x, int y){
		// Lazy fill on first use; the flag is not synchronized, so the first call must not race
		// from several threads.
		if (!init){
			initOrderedPairs();
			init = true;
		}
		// Only pairs with both coordinates in 0..255 are cached; outside that range the key can
		// collide with another pair or miss and return null, for example (256,0) yields key 256,
		// the same as (0,1).
		return orderedPairMap.get(x+y*256);
	}
	//sorts list of OrderedPair objects based on the distance to tileX and tileY
	public static ArrayList<OrderedPair> sortPairsDistance(final int tileX, final int tileY, ArrayList<OrderedPair> list){
		Collections.sort(list, new Comparator<OrderedPair>(){
			@Override
			public int compare(OrderedPair m1, OrderedPair m2) {
				// Distances are truncated to whole numbers, so pairs 2.0 and 2.9 away compare
				// equal and keep their relative order.
				int hValue1 = (int) Math.sqrt((m1.getX()-tileX)*(m1.getX()-tileX)+(m1.getY()-tileY)*(m1.getY()-tileY));
				int hValue2 = (int) Math.sqrt((m2.getX()-tileX)*(m2.getX()-tileX)+(m2.getY()-tileY)*(m2.getY()-tileY));
				if (m1==m2){
					return 0;
				} else {
					return hValue1-hValue2;
				}
			}
		});
		return list;
	}
	
	//getters
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	//setters
	public void setX(int x){
		this.x = x;
	}
	public void setY(int y){
		this.y = y;
	}
}
