/*
 * Holds the plugin's configurable text messages, each looked up once under the message section of
 * the config by its path. Because the constants are built when the enum is first used, the config
 * must already be loaded by then.
 */
package dallara.develop.lucky;

import org.bukkit.configuration.ConfigurationSection;

public enum Message {
    INTERCAT_OUT_ARENA("intercat-out-arena"), PLACEHOLDER_EMPTY_LAST_BREAKER("placeholder.empty-last-breaker"), PLACEHOLDER_EMPTY_TIME_SPAWN("placeholder.empty-time-spawn"), PLACEHOLDER_EMPTY_TIME_DESTROY("placeholder.empty-time-destroy");

    private String message;

    Message(String path){
        ConfigurationSection messageSection = Main.getInstance().getConfig().getConfigurationSection("message");
        // A string is used as is, a list is joined with newlines, and anything else yields a
        // visible error marker naming the path.
        if(messageSection.isString(path)){
            message = messageSection.getString(path);
        }else if(messageSection.isList(path)){
            message = String.join("\n", messageSection.getStringList(path));
        }else{
            message = "{error format:" + path + "}";
        }
    }

    @Override
    public String toString() {
        return message;
    }
}
