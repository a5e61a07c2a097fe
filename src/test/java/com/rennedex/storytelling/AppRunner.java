package com.rennedex.storytelling;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The start: runs the app in Robolectric from LoginActivity and prints what the screen shows after
 * each command read from standard input:
 * tap NAME (a view's text, id or type), type NAME TEXT, scroll NAME POSITION, swipe NAME, seek NAME MS,
 * back, show, quit (or the end of the input).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppRunner.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = new Device();
        device.launch();
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            String[] words = line.trim().split(" ", 3);
            try {
                switch (words[0]) {
                    case "tap": device.tap(line.trim().substring(4)); break;
                    case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "scroll": device.scroll(words[1], Integer.parseInt(words[2])); break;
                    case "swipe": device.swipe(words[1]); break;
                    case "seek": device.seek(words[1], Integer.parseInt(words[2])); break;
                    case "back": device.back(); break;
                    default: device.settle();
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(device.screen());
        }
        device.stop();
    }
}
