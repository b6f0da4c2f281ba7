package tech.welraria.player.viewManagers

import tech.welraria.player.network.ConfigurationRepository

internal object PrimisPlayerConstructionLayerRepositoryClosure2 : () -> ConfigurationRepository {
    override fun invoke(): ConfigurationRepository {
        return ConfigurationRepository()
    }

}
