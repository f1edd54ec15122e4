/*
 * Entry point that builds a MediaCenterApp and runs its init seeding step.
 */
package br.edu.belrivio.inf008.mediaCenter.session;

public class App {
	public void run() throws Exception{
		MediaCenterApp media = new MediaCenterApp(); 
		
		media.init();
	}
	
	
	public static void main(String[] args) throws Exception {
		App a = new App();
		
		a.run();
	}
	
}
