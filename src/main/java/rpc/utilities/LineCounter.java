/*
 * Walks a fixed folder tree depth first, logging each folder entered and each Java file counted,
 * and prints one grand total.
 */
package rpc.utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

//counts the non-blank lines of all .java files in the source folder
public class LineCounter {
	public static void countLines(){
		File testsFolder = new File("D:/Java Projects/Workspace/Rise to Ruins/src/rpc");
		if (!testsFolder.isDirectory()){
			System.out.println("Not a directory: " + testsFolder);
		} else {
			int sum = 0;
			for(File file : testsFolder.listFiles()){
				sum += count(file);
			}
			System.out.println(sum);
		}
	}

	/**
	 * Folders return the sum of their children; files not ending in .java count as 0.
	 */
	private static int count(File file) {
		if (file.isDirectory()){
			System.out.println("Entering " + file.getName());
			int sum = 0;
			for(File subFiles : file.listFiles()){
				sum += count(subFiles);
			}
			return sum;
		}
		if (file.getName().endsWith(".java")){
			System.out.println("Counting " + file.getName());
			try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
				int i=0;
				String s;
				while ((s=reader.readLine())!=null){
					// Trimming makes lines of only spaces or tabs count as blank.
					if (!s.trim().isEmpty()){
						i++;
					}
				}
				return i;
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		return 0;
	}
}
