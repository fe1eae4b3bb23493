package config;

/**
 * A source of settings handed to a Store; the factories call no member on it.
 */
public interface ConfigProvider {
}
