/*
 * Starts the program by creating a MediaCenter and seeding its store through init.
 */
package br.edu.belrivio.inf008.mediaCenter.session;

public class App {

    public void run() throws Exception {
        MediaCenter media = new MediaCenter();
        media.init();
    }

    public static void main(String[] args) throws Exception {
        new App().run();
    }
}
