package dallara.develop.lucky.exception;

/**
 * Ошибка загрузки плагина; сообщение может состоять из нескольких строк через "\n".
 */
public class LoadException extends Exception {
	
	public LoadException(String message) {
		super(message);
	}
}
