/*
 * Prepares addition data for the choose-additions screen from two sources: the additions in the
 * fragment arguments and additions fetched per category from the repository. Argument additions
 * are split into diet, custom-schedule and order groups, turned into delegate list items by the
 * feature, and published through one LiveData. Category results are mapped to UI additions. In
 * both paths, additions with maxMultiplier 0 are dropped, and each custom-schedule addition gets
 * one DayAndMultiplier at multiplier 0 for every selected day.
 */
package pl.garrofen.feature.chooseadditions

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadditions.network.model.NetworkAdditionCategory
import pl.garrofen.feature.chooseadditions.repository.ChooseAdditionsRepository
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier
import pl.garrofen.feature.dietconfiguration.mapper.AdditionsMapper

class ChooseAdditionsProvider @Inject constructor(
    private val context: Application,
    private val chooseAdditionsFeature: ChooseAdditionsFeature,
    private val chooseAdditionsRepository: ChooseAdditionsRepository
) {

    /**
     * One instance is shared by all calls to getAdditionsData; each call overwrites its value, so
     * every caller holding the returned LiveData sees the newest list.
     */
    private val chooseAdditionsLiveData = MutableLiveData<List<BaseDelegateItem>>()

    fun getAdditionsData(
        args: ChooseAdditionsFragmentArgs
    ): LiveData<List<BaseDelegateItem>> {

        // DIET and DIET_MULTIPLE additions go into one group; additions of any other type are left
        // out of every group.
        val dietAdditionsList = args.additions
            .filter { it.additionType in listOf(AdditionType.DIET, AdditionType.DIET_MULTIPLE) }
            .filter { it.maxMultiplier != 0 }

        // Schedule additions start with every selected day at multiplier 0
        val scheduleAdditionsList = args.additions
            .filter { it.additionType == AdditionType.CUSTOM_SCHEDULE }
            .map { addition ->
                addition.copy(
                    customScheduleSelectedDays = args.selectedDaysAsString
                        .map { day ->
                            DayAndMultiplier(day, 0)
                        }
                )
            }
            .filter { it.maxMultiplier != 0 }

        val orderAdditionsList = args.additions
            .filter {
                it.additionType == AdditionType.ORDER
            }
            .filter { it.maxMultiplier != 0 }


        val itemsList = chooseAdditionsFeature.getDelegates(
            dietAdditions = dietAdditionsList,
            scheduleAdditions = scheduleAdditionsList,
            orderAdditions = orderAdditionsList,
            context = context
        )
        // Assigning value on MutableLiveData must happen on the main thread, so getAdditionsData
        // has to be called there.
        chooseAdditionsLiveData.value = itemsList

        return chooseAdditionsLiveData
    }

    /**
     * Both a failed request and a null content give an empty list, so callers cannot tell an error
     * from having no categories.
     */
    suspend fun getAdditionsCategoriesList(): List<NetworkAdditionCategory> {
        val result = chooseAdditionsRepository.getAdditionsCategoriesList()
        return when(result) {
            is ApiResult.Error -> {
                emptyList()
            }
            is ApiResult.Success -> {
                result.data.content ?: emptyList()
            }
        }
    }

    suspend fun getAdditionsByCategory(
        categoryId: Long,
        args: ChooseAdditionsFragmentArgs
    ): AdditionsByCategoryResult {
        val result = chooseAdditionsRepository.getAdditionsByCategory(categoryId)
        return when(result) {
            is ApiResult.Error -> {
                // Unlike the categories call, a failure here reaches the caller as an Error
                // carrying the ApiException.
                AdditionsByCategoryResult.Error(result.error)
            }
            is ApiResult.Success -> {
                // The zero-multiplier filter runs before the schedule mapping; with two selected
                // days, each remaining CUSTOM_SCHEDULE addition ends up with exactly two entries
                // at multiplier 0, replacing any days the mapper set.
                val mappedData = AdditionsMapper.mapToUiAddition(
                    result.data.content ?: emptyList(), categoryId
                )
                    .filter { it.maxMultiplier != 0 }
                    .map { addition ->
                        if(addition.additionType == AdditionType.CUSTOM_SCHEDULE) {
                            addition.copy(
                                customScheduleSelectedDays = args.selectedDaysAsString
                                    .map { day ->
                                        DayAndMultiplier(day, 0)
                                    }
                            )
                        } else {
                            addition
                        }
                    }
                AdditionsByCategoryResult.Success(
                    data = mappedData
                )
            }
        }
    }
    /**
     * Callers branch on Error or Success; a Success may hold an empty list.
     */
    sealed class AdditionsByCategoryResult {
        data class Error(val exception: ApiException): AdditionsByCategoryResult()
        data class Success(val data: List<UiAddition>): AdditionsByCategoryResult()
    }

}
