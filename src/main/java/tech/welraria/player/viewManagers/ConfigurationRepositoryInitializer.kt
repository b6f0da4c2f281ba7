/*
 * Supplies a new ConfigurationRepository on each invocation, wherever a factory function is
 * expected.
 */
package tech.welraria.player.viewManagers

import tech.welraria.player.network.ConfigurationRepository

internal object ConfigurationRepositoryInitializer : () -> ConfigurationRepository {
    override fun invoke(): ConfigurationRepository {
        return ConfigurationRepository()
    }

}
