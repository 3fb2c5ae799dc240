/*
 * Cooks the raw meat stack a player is holding when they run the cook command. onEnable and
 * onDisable only log. onCommand checks the sender type, the command name and the permission, then
 * turns a matching raw stack into its cooked type in place and tells the player.
 */
package me.lanralin.cookcommand;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Cookery extends JavaPlugin{

        /**
         * Holds the server-wide logger from Bukkit rather than the plugin's own getLogger, so
         * these lines carry no plugin-name prefix.
         */
        Logger myPluginLogger = Bukkit.getLogger();

        public void onEnable() {

                myPluginLogger.info("My Plugin is Being Started");
                myPluginLogger.warning("My plugin is being started, watch out!");
        }

        public void onDisable() {

                myPluginLogger.info("Cook Plugin is being disabled!");
                myPluginLogger.warning("Easy there, boy!");
        }

        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

        	// Only a Player has an item in hand, so any other sender, such as the console, leaves
        	// at once with false.
        	if(!(sender instanceof Player)) return false;
        	Player thePlayer = (Player) sender;

        	if(cmd.getName().equalsIgnoreCase("cook")){
        		
        		if(thePlayer.hasPermission("cook.command")){
        		
        		// Each template gets the held amount because ItemStack.equals compares type,
        		// amount, durability and meta; for example, 12 plain raw beef equals new
        		// ItemStack(RAW_BEEF, 12), but a renamed stack does not.
        		int amount = thePlayer.getItemInHand().getAmount();

        		
        		ItemStack BEEF = new ItemStack(Material.RAW_BEEF, amount);
        		ItemStack CHICKEN = new ItemStack(Material.RAW_CHICKEN, amount);
        		ItemStack FISH = new ItemStack(Material.RAW_FISH, amount);
        		ItemStack MUTTON = new ItemStack(Material.MUTTON, amount);
        		ItemStack RABBIT = new ItemStack(Material.RABBIT, amount);
        			
        		ItemStack itemInHand = thePlayer.getItemInHand();
        			
        		if(itemInHand.equals(BEEF)){
        			
        			// setType keeps the amount, so 12 raw beef becomes 12 cooked beef; the type
        			// has then changed, so none of the later checks match and at most one branch
        			// runs.
        			itemInHand.setType(Material.COOKED_BEEF);
        			thePlayer.sendMessage(ChatColor.AQUA.toString() +ChatColor.BOLD +"You have successfully cooked Raw Beef!");
        		}
        			
        		if(itemInHand.equals(CHICKEN)){
        				
        			itemInHand.setType(Material.COOKED_CHICKEN);
        			thePlayer.sendMessage(ChatColor.AQUA.toString() +ChatColor.BOLD +"You have successfully cooked Raw Chicken!");
        		}
        			
        		if(itemInHand.equals(FISH)){
        				
        			itemInHand.setType(Material.COOKED_FISH);
        			thePlayer.sendMessage(ChatColor.AQUA.toString() +ChatColor.BOLD +"You have successfully cooked Raw Fish!");
        		}
        			
        		if(itemInHand.equals(MUTTON)){
        				
        			itemInHand.setType(Material.COOKED_MUTTON);
        			thePlayer.sendMessage(ChatColor.AQUA.toString() +ChatColor.BOLD +"You have successfully cooked Raw Mutton!");
        		}
        			
        		if(itemInHand.equals(RABBIT)){
        				
        			itemInHand.setType(Material.COOKED_RABBIT);
        			thePlayer.sendMessage(ChatColor.AQUA.toString() +ChatColor.BOLD +"You have successfully cooked Rabbit!");
        		}
        		}
        		else{
        			
        			thePlayer.sendMessage(ChatColor.DARK_RED +"You do not have permission to execute the Cook command!");
        		}
        	}
        	return false;
        }
        
}
