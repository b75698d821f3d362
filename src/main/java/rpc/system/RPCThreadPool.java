package rpc.system;

import java.util.concurrent.ForkJoinPool;

/**
 * One pool per parallelism level, from 1 up to one less than the core count (at least 1).
 */
public class RPCThreadPool {
	private static ForkJoinPool[] threadPools;
	private static int processors;
	
	static {
		processors = Math.max(1, Runtime.getRuntime().availableProcessors() - 1);
		threadPools = new ForkJoinPool[processors];
		for (int x = 0; x < threadPools.length; x++) {
			threadPools[x] = new ForkJoinPool(x + 1);
		}
	}
	
	
	public static ForkJoinPool getThreadPool(int size) {
		// Sizes above the limit get the largest pool. With 8 cores the pools run from 1 to 7, and
		// a size of 12 maps to 7.
		if (size > processors) {
			return threadPools[threadPools.length - 1];
		}
		return threadPools[size - 1];
	}
}
