/*
 * Runs a server-wide maintenance mode, held in a boolean field and stored under the config key
 * "Wartung.Info" so it survives restarts. The /Wartung command turns it on, which kicks online
 * players who lack "Wartung.nein", or turns it off, or reloads the config. onEnable writes default
 * messages, reads the stored flag and registers the listeners. While the flag is set, players
 * without the bypass are kicked on join, their join, kick and quit messages are hidden, and server
 * list pings show zero max players and the configured message.
 */
package de.LorneNex.wartung;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{
	
	/**
	 * In-memory flag checked by every listener; it is loaded from "Wartung.Info" in onEnable and
	 * written back by each toggle.
	 */
	boolean Wartung = false;
	
@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		 
	    if(command.getName().equalsIgnoreCase("Wartung")) {
	    	
	    	if(sender.hasPermission("Wartung.use")) {
	    		
	    		
	    		// Only exactly one argument is handled; no argument or several show the usage
	    		// line, and the reload option is listed only for holders of the reload permission
	    		// or operators.
	    		if(args.length == 1) {
	    			String arg = args[0];
	    			
		    		if(arg.equalsIgnoreCase("aus")) {
		    			 
			    		Bukkit.broadcastMessage("§7[§bWartung§7] §aDer Server befindet sich nur nicht mehr in WartungsArbeiten!");
			    		
			    		getConfig().set("Wartung.Info", false);
			    		
			    		Wartung = false;
			    		getConfig().set("Wartung.Info", false);
			    		saveConfig();
			    		
			    		return true;
			    		
		    		} else if(arg.equalsIgnoreCase("an")) {
		    			
			    		Bukkit.broadcastMessage("§7[§bWartung§7] §cDer Server Befindet sich Jetzt In WartungsArbeiten!");
			    		
			    		for(Player pp : Bukkit.getOnlinePlayers()) {
			    			// Bypass holders are not kicked.
			    			if(pp.hasPermission("Wartung.nein")) {
			    				continue;
			    			}
			    			
			    			String config = getConfig().getString("Wartung.join");
			    			// Turns config colour markers into Minecraft codes, e.g. "&cText"
			    			// becomes "§cText".
			    			config = config.replaceAll("&", "§");
			    			
			    			pp.kickPlayer(config);
			    			
			    		}
			    		
			    		getConfig().set("Wartung.Info", Wartung);
			    		
			    		Wartung = true;
			    		
			    		// Stored right after the in-memory change so onEnable restores maintenance
			    		// after a restart.
			    		getConfig().set("Wartung.Info", Wartung);
			    		saveConfig();
			    		
			    		return true;
			    		
		    		}  else if(arg.equalsIgnoreCase("reload")) {
		    			
		    			// Reload needs this permission on top of "Wartung.use".
		    			if(sender.hasPermission("Wartung.reload")) {
		    			
		    				sender.sendMessage("§7[§bWartung§7] §adie Config wird neu Geladen!");
		    				reloadConfig();
		    				saveConfig();
		    				sender.sendMessage("§7[§bWartung§7] §cReload Fertig!");
		    				return true;
		    				
		    			} else {
		    				
		    				sender.sendMessage("§7[§bWartung§7] §4Du hast keine Rechte hierfür ! ");
		    				
		    			}
			    		
	    		}
	    		
	    		}else {
	    			
	    			if(sender.hasPermission("Wartung.reload") || sender.isOp()){
	    				
	    				sender.sendMessage("§7[§bWartung§7] §c/Wartung ( an / aus / reload) ");
	    				
	    			}else {
	    				
	    				sender.sendMessage("§7[§bWartung§7] §c/Wartung ( an / aus) ");
	    				
	    			}
	    			
	    		}
	    		
	    	}else {
	    		
	    		sender.sendMessage("§7[§bWartung§7] §4Du hast keine Rechte hierfür ! ");
	    		
	    	} 
	    		
	    		
	    }
	    // Returning false makes Bukkit send the command's usage text for unmatched arguments and
	    // refused senders.
	    return false;
	
}
	
	public void onEnable() {
		
		// Defaults must be written before the flag is read; a missing key reads as false.
		loadConfig();
		
		System.out.println("[Wartung] Plugin geladen By SampleCreator !");
		
		saveConfig();
		
		Wartung = getConfig().getBoolean("Wartung.Info");
		
		Bukkit.getPluginManager().registerEvents(this, this);
		
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		if(Wartung) {
			
			if(e.getPlayer().hasPermission("Wartung.nein")) {
								
				e.setJoinMessage("§7[§bWartung§7]§e " + e.getPlayer().getDisplayName() + " §7ist GeJoint");
				
			}else {
				
				String config = getConfig().getString("Wartung.join");
    			config = config.replaceAll("&", "§");
				
				e.getPlayer().kickPlayer(config);
	    		// A null join message suppresses the broadcast for the kicked player.
	    		e.setJoinMessage(null);
				
			}
			
			
		}
		
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		
		if(Wartung) {
			
			if(e.getPlayer().hasPermission("Wartung.nein")) {
				
				e.setLeaveMessage("§7[§bWartung§7]§e " + e.getPlayer().getDisplayName() + " §7wurde gekickt");
				
				
			}else {
				
				// An empty leave message hides the kick notice for non-bypass players.
				e.setLeaveMessage("");
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		
		if(Wartung) {
			
			if(e.getPlayer().hasPermission("Wartung.nein")) {
				
				e.setQuitMessage("§7[§bWartung§7]§e " + e.getPlayer().getDisplayName() + " §7ist GeLeavet");
				
			}else {
				
				e.setQuitMessage("");
				
			}
			
		}
		
	}
	@EventHandler
	public void onPing(ServerListPingEvent e) {
		
		if(Wartung) {
			
			// Makes the server list show zero player slots during maintenance.
			e.setMaxPlayers(0);
			
			String config = getConfig().getString("Wartung.mod");
   			config = config.replaceAll("&", "§");
			
   			e.setMotd(config);
			
		}
		
	}
	
	private void loadConfig() {
		
		// Adds the join and list messages as defaults; copyDefaults makes saveConfig write them
		// into the file without overwriting values already set there.
		getConfig().options().header("YouTube: SampleCreator");
		getConfig().addDefault("Wartung.join", "&cDer Server Befindet sich in eine WartungsArbeit!");
		getConfig().addDefault("Wartung.mod", "&cDer Server Befindet sich in eine WartungsArbeit!");
		getConfig().options().copyDefaults(true);
		
		
		getConfig().getString("Wartung.mod");
		getConfig().getString("Wartung.join");
		
		saveConfig();
		
		reloadConfig();
		
	}
	
	

}
