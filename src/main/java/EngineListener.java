/**
 * Single-method callback signalling, without arguments, that an engine changed.
 */
interface EngineListener {
	void engineChanged();
}
