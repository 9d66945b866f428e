/*
 * Echoes each line read from standard input until end of input, then writes its space-separated
 * words, one per line, to a text file named after the current UTC time of day in a directory under
 * the user's home; main runs the read loop and hands each line to voiceStoreData, which builds the
 * name, creates missing directories and writes the file.
 */
package edu.cmu.istc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Reads lines typed on standard input and stores each one,
 * word by word, in a time-stamped file under fileDir.
 * 
 * */



public class VoiceDialogManual {
	private static String fileDir = "~/data/speech/";
	
	public static void main (String args[]) throws IOException {
		// Swaps every "~" for the home directory, since Java file APIs do not expand the tilde
		// themselves.
		fileDir = fileDir.replace("~", System.getProperty("user.home"));
		
		String inputLine = "";
		
		InputStreamReader converter = new InputStreamReader(System.in);
		BufferedReader in = new BufferedReader(converter);
		
		while(true) {
			inputLine = in.readLine();
			// readLine gives null at end of input, which is the only way the loop ends.
			if(inputLine == null) break;
			System.out.println("<Speech> You typed: " + inputLine);
			
			VoiceDialogManual.voiceStoreData("", inputLine);
		}
	}
	
	
	/**
	 * Store the current parsed voice into file specified in fileDir
	 * */
	private static void voiceStoreData(String sce, String voiceText) {
		Writer outfile = null;
        
		Date date = new Date();
		Calendar calendar = GregorianCalendar.getInstance(); 
		TimeZone timeZone = TimeZone.getTimeZone("Etc/Greenwich");
		calendar.setTimeZone(timeZone);
		calendar.setTime(date);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		
		String fileName = "s_";
		// Each field is zero-padded to two digits, so 9:05:30 gives s_09_05_30.txt.
		if(hour < 10) fileName += "0" + hour +"_";
		else fileName += hour + "_";
		
		if(minute < 10) fileName += "0" + minute +"_";
		else fileName += minute + "_";
		
		if(second < 10) fileName += "0" + second;
		else fileName += second;
		
		fileName += ".txt";
		
		String filePath = fileDir + fileName;
		// Runs of spaces yield empty entries that become blank lines, while trailing spaces are
		// dropped.
		String[] words = voiceText.split(" ");
		
		try {
            File file = new File(filePath);

            //make sure all the directories exist, if not generate them
            file.getParentFile().mkdirs();

            outfile = new BufferedWriter(new FileWriter(file));
	
            for(String word: words) {
            	outfile.write(word);
            	outfile.write("\r\n");
			}
		} 
		catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		catch (IOException e) {
				e.printStackTrace();
				return;
		}
		finally {
			try {
				// Closing flushes the buffered words to disk.
				if(outfile!=null) outfile.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				return;
			}
		}
        
		// Reached only when writing and closing both succeeded.
		System.out.println("<Speech> Data stored in " + fileName);
		
	}
}
