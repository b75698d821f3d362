/*
 * Connects to an IRC server, registers a nick, joins one channel and posts a greeting, then
 * answers server pings one line at a time. The constructor does all registration and blocks until
 * the server confirms or rejects the nick. update must then be called repeatedly, and each call
 * blocks until one line arrives. The socket, reader and writer are static, so all instances share
 * one connection.
 */
package rpc.system;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

public class IRCBotTest {
	private static Socket socket;
	private static BufferedWriter writer;
	private static BufferedReader reader;
	private static String server = "irc.freenode.net";
	private static String nick = "DemoBot";
	private static String login = "demologin";
	private static String channel = "#demochannel";
	
	public IRCBotTest() throws IOException {
	    server = "irc.freenode.net";
	    nick = "DemoBot";
	    login = "demologin";
	    channel = "#demochannel";

        // 6667 is the standard plain-text IRC port.
        socket = new Socket(server, 6667);
        writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream( )));
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

        writer.write("NICK "+nick+"\r\n");
        writer.write("USER "+login+" 8 * : Java IRC Hacks Bot\r\n");
        writer.flush( );

        String line = null;
        // The 004 line signals that we've connected and can join a channel now.
        while ((line = reader.readLine()) != null) {
            // The numeric is matched anywhere in the line, not only at the reply-code position.
            if (line.indexOf("004") >= 0) {
                break;
            }
            else if (line.indexOf("433") >= 0) {
                System.out.println("Nickname is already in use.");
                // On a nick clash the constructor returns without joining and leaves the socket
                // open.
                return;
            }
        }

        // Join the channel.
        writer.write("JOIN "+channel+"\r\n");
        writer.write("PRIVMSG  " + channel + " HI! I am a bot. I logged in using RPC. Aren't I cool? \r\n");
        
        writer.flush( );
	}
	
	
	public void update() {
        String line = null;

		try {
			if (reader == null) {
				reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			}
			if ((line = reader.readLine()) != null) {
			    if (line.toUpperCase().startsWith("PING ")) {
			        // We must respond to PINGs to avoid being disconnected.
			        writer.write("PONG " + line.substring(5) + "\r\n");
			        writer.write("PRIVMSG " + channel + " :I got pinged!\r\n");
			        writer.flush();
			    }
			    else {
			        // Print the raw line received by the bot.
			        System.out.println(line);
			    }

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
